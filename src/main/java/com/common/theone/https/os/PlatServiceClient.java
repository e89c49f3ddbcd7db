/*
 * Lazily creates four OsServerAPI proxies, each backed by its own OkHttp client, with
 * double-checked locking on the class monitor so each proxy is built once and then reused. All of
 * them share the Retrofit setup from getRetrofitBuilder and read ConfigUtils.getBaseUrl only when
 * first built, so a later change to the base URL does not reach an instance that already exists.
 * They differ in timeout and interceptors: the ad, log and pre-report instances use 5 seconds and
 * the main one 30, while the pre-report instance uses a builder without the proxy rule and adds
 * CheckDataInterceptor.
 */
package com.common.theone.https.os;

import com.common.theone.https.ConfigParamInterceptor;
import com.common.theone.https.GsonConverterFactory;
import com.common.theone.https.NullOnEmptyConverterFactory;
import com.common.theone.https.PlatCustomInterceptor;
import com.common.theone.utils.ConfigUtils;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * http客户端
 * 多个服务的时候，根据需求定义不同的实例
 */
public class PlatServiceClient {

    /**
     * Volatile is required for the double-checked locking below, so another thread never sees a
     * proxy reference before its construction is visible.
     */
    private static volatile OsServerAPI sServerAPI;
    private static volatile OsServerAPI sLogServerAPI;
    private static volatile OsServerAPI adServerAPI;
    /*
     * 预埋点
     */
    private static volatile OsServerAPI sPreServerAPI;

    public static OsServerAPI getAdServerAPI() {
        if (adServerAPI == null) {
            // All four getters lock the same class monitor, so building one instance briefly
            // blocks first-time creation of the others. The second null check stops a thread that
            // waited here from building a duplicate.
            synchronized (PlatServiceClient.class) {
                if (adServerAPI == null) {
                    //广告实例，超时较短
                    OkHttpClient.Builder httpClientBuilder = getClientBuilder(5);
                    // OkHttp runs application interceptors in the order they were added, so
                    // ConfigParamInterceptor handles each request before PlatCustomInterceptor.
                    httpClientBuilder.addInterceptor(new ConfigParamInterceptor());
                    httpClientBuilder.addInterceptor(new PlatCustomInterceptor());
                    OkHttpClient okHttpClient = httpClientBuilder.build();
                    Retrofit retrofit = getRetrofitBuilder(ConfigUtils.getBaseUrl(), okHttpClient).build();
                    adServerAPI = retrofit.create(OsServerAPI.class);
                }
            }
        }
        return adServerAPI;
    }

    /**
     * One seconds value sets both the connect and read timeouts; with 5, for example, a client
     * waits up to 5 s to connect and up to 5 s on a read. The write timeout stays at OkHttp's
     * default.
     */
    private static OkHttpClient.Builder getClientBuilder(int time) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(time, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(time, TimeUnit.SECONDS);
        //失败重试
        httpClientBuilder.retryOnConnectionFailure(true);
        //未开启代理时禁止代理
        if (!ConfigUtils.agentFlag()) {
            httpClientBuilder.proxy(Proxy.NO_PROXY);
        }

        return httpClientBuilder;
    }

    public static OsServerAPI getLogServerAPI(){
        if (sLogServerAPI == null) {
            synchronized (PlatServiceClient.class) {
                if (sLogServerAPI == null) {
                    OkHttpClient.Builder clientBuilder = getClientBuilder(5);
                    Retrofit retrofit = getRetrofitBuilder(ConfigUtils.getBaseUrl(), clientBuilder.build()).build();
                    sLogServerAPI = retrofit.create(OsServerAPI.class);
                }
            }
        }
        return sLogServerAPI;
    }

    /**
     * Same as getClientBuilder except that agentFlag is never consulted, so this client keeps
     * OkHttp's default proxy selection.
     */
    private static OkHttpClient.Builder getPerClientBuilder(int time) {
        OkHttpClient.Builder preHttpClientBuilder = new OkHttpClient.Builder();
        preHttpClientBuilder.connectTimeout(time, TimeUnit.SECONDS);
        preHttpClientBuilder.readTimeout(time, TimeUnit.SECONDS);
        //失败重试
        preHttpClientBuilder.retryOnConnectionFailure(true);

        return preHttpClientBuilder;
    }

    public static OsServerAPI getPreServerAPI(){
        if (sPreServerAPI == null) {
            synchronized (PlatServiceClient.class) {
                if (sPreServerAPI == null) {
                    OkHttpClient.Builder clientBuilder = getPerClientBuilder(5);
                    //自定义参数拦截器
                    clientBuilder.addInterceptor(new CheckDataInterceptor());
                    Retrofit retrofit = getRetrofitBuilder(ConfigUtils.getBaseUrl(), clientBuilder.build()).build();
                    sPreServerAPI = retrofit.create(OsServerAPI.class);
                }
            }
        }
        return sPreServerAPI;
    }

    /**
     * Retrofit tries converter factories in the order they were registered, so
     * NullOnEmptyConverterFactory gets the first chance at each response body before the Gson
     * factory. The RxJava adapter is what lets the interface methods return Observable.
     */
    private static Retrofit.Builder getRetrofitBuilder(String baseUrl, OkHttpClient okHttpClient){
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient);
    }

    public static OsServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (PlatServiceClient.class) {
                if (sServerAPI == null) {
                    OkHttpClient.Builder clientBuilder = getClientBuilder(30);
                    clientBuilder.addInterceptor(new PlatCustomInterceptor());
                    Retrofit retrofit = getRetrofitBuilder(ConfigUtils.getBaseUrl(), clientBuilder.build()).build();
                    sServerAPI = retrofit.create(OsServerAPI.class);
                }
            }
        }
        return sServerAPI;
    }
}
