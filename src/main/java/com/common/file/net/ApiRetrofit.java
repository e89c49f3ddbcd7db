/*
 * Builds one Retrofit client, created lazily by getInstance, for the file-storage endpoints:
 * fetching the read and write storage configuration, stat on object keys, and reporting a failing
 * domain. Each public method returns the RxJava Observable from ApiServices unchanged, so a
 * request runs only when a caller subscribes. The base address and the proxy choice are read once,
 * when the instance is built.
 */
package com.common.file.net;

import com.common.file.entity.FileConfig;
import com.common.theone.https.PlatCustomInterceptor;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    private static ApiRetrofit apiRet;
    private final ApiServices commonApi;

    private ApiRetrofit() {
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        commonApi = retrofit.create(ApiServices.class);
    }

    public static ApiRetrofit getInstance() {
        // Double-checked, so the lock is taken only while no instance exists yet.
        if (null == apiRet) {
            synchronized (ApiRetrofit.class) {
                if (null == apiRet) {
                    apiRet = new ApiRetrofit();
                }
            }
        }
        return apiRet;
    }

    private OkHttpClient getClient() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new PlatCustomInterceptor());
        // Unless agentFlag is set, the client ignores any system proxy and connects directly.
        if (!ConfigUtils.agentFlag()) {
            okHttpBuilder.proxy(Proxy.NO_PROXY);
        }
        return okHttpBuilder.build();
    }

    public Observable<ResultBean<FileConfig>> getReadConfig() {
        return commonApi.getReadConfig();
    }

    public Observable<ResultBean<FileConfig>> getWriteConfig() {
        return commonApi.getWriteConfig();
    }

    public Observable<ResultBean> stat(List<String> objKeys) {
        return commonApi.stat(objKeys);
    }

    public Observable<ResultBean> errorDomainLog(String objKey, String fullUrl) {
        return commonApi.errorDomainLog(objKey, fullUrl);
    }
}
