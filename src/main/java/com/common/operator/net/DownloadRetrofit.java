/*
 * Lazily builds one Retrofit client on ConfigUtils.getBaseUrl() with the RxJava2 adapter.
 * getInstance is synchronized, so concurrent first calls share a single client. The base url is
 * read only once, at construction, so later changes to it are not picked up. downloadFile only
 * forwards the url to the service call.
 */
package com.common.operator.net;

import com.common.theone.utils.ConfigUtils;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载铃声文件 (the url comes from the H5 page).
 */
public class DownloadRetrofit {
    private static DownloadRetrofit instance;
    private final ApiServices api;

    private DownloadRetrofit() {
        api = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServices.class);
    }

    public static synchronized DownloadRetrofit getInstance() {
        if (instance == null) {
            instance = new DownloadRetrofit();
        }
        return instance;
    }

    public Observable<ResponseBody> downloadFile(String url) {
        return api.downloadFile(url);
    }
}
