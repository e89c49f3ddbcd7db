/*
 * Builds one shared Retrofit client for the ad-configuration endpoints and exposes two calls, one
 * fetching the service config and one the retry config. getInstance creates the client lazily on
 * first use. The constructor wires a lenient Gson converter, an RxJava2 adapter and an OkHttp
 * client, then creates AdConfigService. Both fetch methods send the same four values: the app
 * version name from ConfigUtils and three fields of the request params.
 */
package com.torrivio.sdk.net.api;

import com.common.theone.https.PlatCustomInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.BaseRequestParams;
import com.torrivio.sdk.net.entity.ResultBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdConfigClient {

    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built client
     * to other threads.
     */
    private static volatile AdConfigClient instance;
    private AdConfigService service;

    private AdConfigClient(){
        Gson gson = new GsonBuilder().setLenient().create();
        // The base URL is read once here, so it stays fixed for the life of the singleton.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(AdConfigService.class);
    }

    private OkHttpClient buildHttpClient(){
        // Each of the connect, read and write phases is limited to 5 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new PlatCustomInterceptor());
        // Bypass any system proxy unless the agent flag is enabled
        if(!ConfigUtils.agentFlag()){
            builder.proxy(Proxy.NO_PROXY);
        }
        return builder.build();
    }

    public static AdConfigClient getInstance(){
        if(instance == null){
            synchronized (AdConfigClient.class){
                // The second null check inside the lock stops two threads that both saw null from
                // building two clients.
                if(instance == null){
                    instance = new AdConfigClient();
                }
            }
        }
        return instance;
    }

    public Observable<ResultBean<AdServiceConfigBean>> getServiceConfig(BaseRequestParams params){
        // Retrofit's RxJava2 Observable performs the request only when subscribed; a null params
        // throws here, before any request is made.
        return service.fetchServiceConfig(
                ConfigUtils.getVersionName(),
                params.getSdkVersion(),
                params.getEffUserGroup(),
                params.getEffLaunchUser()
        );
    }

    public Observable<ResultBean<AdRetryConfigBean>> getRetryConfig (BaseRequestParams params){
        return service.fetchRetryConfig(
                ConfigUtils.getVersionName(),
                params.getSdkVersion(),
                params.getEffUserGroup(),
                params.getEffLaunchUser()
        );
    }

}
