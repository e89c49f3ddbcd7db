/*
 * Builds and caches the Retrofit ServerAPI instances used here, each backed by its own
 * OkHttpClient with a different interceptor stack and timeout. Every getter uses double-checked
 * locking on a volatile field, and all four share the RequestAdClient class monitor, so each
 * client is built once on first use and then reused. The base URL and the proxy setting are read
 * only at that first build, so later changes in ConfigUtils do not reach an instance that is
 * already cached.
 */
package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 用于请求的 Retrofit 客户端
 */

public class RequestAdClient {
    /**
     * Holds the ad client. It is volatile so that a thread which sees it non-null also sees the
     * fully built Retrofit proxy.
     */
    private static volatile ServerAPI adServerAPI;

    public static ServerAPI getAdServerAPI() {
        if (adServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (adServerAPI == null) {
                    int timeout = 5;
                    OkHttpClient.Builder builder = getClientBuilder(timeout);

                    Map<String, String> map = new HashMap<>();
                    // String.valueOf(4) sends the header value "4" on every request from this
                    // client.
                    map.put("appver", String.valueOf(4));
                    // OkHttp runs application interceptors in the order they are added. The header
                    // is set first, then config parameters, then signing, so LoggingInterceptor
                    // sees the request after all of them have changed it.
                    builder.addInterceptor(new HeaderInterceptor(map));

                    //配置参数的拦截器
                    builder.addInterceptor(new ConfigParamInterceptor());
                    //验签
                    builder.addInterceptor(new PlatformRequestInterceptor());
                    builder.addInterceptor(new LoggingInterceptor());

                    OkHttpClient okHttp = builder.build();

                    Retrofit.Builder retrofitBuilder = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttp);
                    adServerAPI = retrofitBuilder.build().create(ServerAPI.class);
                }
            }
        }
        return adServerAPI;
    }

    /**
     * Backs the log client, which has only the appver header and no config, signing or logging
     * interceptors.
     */
    private static volatile ServerAPI sLogServerAPI;


    private static OkHttpClient.Builder getClientBuilder(int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // When agentFlag is false, connections bypass any system proxy. When it is true, OkHttp's
        // default proxy selection applies.
        if (!ConfigUtils.agentFlag()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        return builder;
    }

    /**
     * @return 用于上传日志等的输出接口实例
     */
    public static ServerAPI getLogServerAPI() {
        if (sLogServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (sLogServerAPI == null) {
                    int timeout = 5;
                    OkHttpClient.Builder builder = getClientBuilder(timeout);
                    Map<String, String> map = new HashMap<>();
                    map.put("appver", String.valueOf(4));
                    builder.addInterceptor(new HeaderInterceptor(map));

                    OkHttpClient okHttp = builder.build();
                    Retrofit.Builder retrofitBuilder = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttp);
                    sLogServerAPI = retrofitBuilder
                            .build()
                            .create(ServerAPI.class);
                }
            }
        }
        return sLogServerAPI;
    }

    /**
     * Same as getClientBuilder but without the agentFlag check, so the preload client always uses
     * OkHttp's default proxy selection.
     */
    private static OkHttpClient.Builder getPerClientBuilder(int timeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    private static volatile ServerAPI sPreServerAPI;

    //预加载接口
    public static ServerAPI getPreServerAPI() {
        if (sPreServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (sPreServerAPI == null) {
                    int timeout = 5;
                    OkHttpClient.Builder builder = getPerClientBuilder(timeout);
                    Map<String, String> map = new HashMap<>();
                    map.put("appver", String.valueOf(4));
                    builder.addInterceptor(new HeaderInterceptor(map));
                    builder.addInterceptor(new LoggingInterceptor());
                    OkHttpClient okHttp = builder.build();

                    sPreServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttp)
                            .build()
                            .create(ServerAPI.class);
                }
            }
        }
        return sPreServerAPI;
    }

    /**
     * Retrofit tries converter factories in the order they are added, so
     * NullOnEmptyConverterFactory gets the first chance at each type, before Gson.
     * RxJavaCallAdapterFactory lets methods return rx.Observable, and Call return types work
     * without an adapter.
     */
    private static Retrofit.Builder getRetrofitBuilder(String baseUrl, OkHttpClient okHttp) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttp);
    }

    private static volatile ServerAPI sServerAPI;

    public static ServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (sServerAPI == null) {
                    // The main client waits up to 30 seconds to connect and to read, against 5
                    // seconds for the other three clients.
                    int timeout = 30;
                    OkHttpClient.Builder builder = getClientBuilder(timeout);
                    Map<String, String> map = new HashMap<>();
                    map.put("appver", String.valueOf(4));
                    builder.addInterceptor(new HeaderInterceptor(map));
                    builder.addInterceptor(new PlatformRequestInterceptor());
                    builder.addInterceptor(new LoggingInterceptor());
                    OkHttpClient okHttp = builder.build();

                    sServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttp)
                            .build()
                            .create(ServerAPI.class);
                }
            }
        }
        return sServerAPI;
    }
}
