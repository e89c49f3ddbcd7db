/*
 * Builds the Retrofit client for the pay and goods endpoints and serves it through a lazily
 * created singleton. create assembles a lenient Gson, an OkHttp client with timeouts and the
 * platform interceptor, and the base URL from ConfigUtils; PhoneApiRetrofit reuses create for its
 * own client. Each public method forwards straight to the ApiServices proxy and returns its
 * Observable. No request is sent until that Observable is subscribed.
 */
package com.ixmebex.pay.net;

import com.common.theone.https.PlatCustomInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.GroupGood;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayInfo;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.PayTypeState;
import com.ixmebex.pay.entity.PayUserType;
import com.ixmebex.pay.entity.ResultBean;

import io.reactivex.Observable;

import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    /**
     * Set once, on the first getInstance call.
     */
    private static ApiRetrofit apiRet;
    /**
     * Built once in the constructor, so the base URL and proxy flag are read at that moment and
     * later ConfigUtils changes do not reach this client.
     */
    private final ApiServices payApi;

    private ApiRetrofit() {
        payApi = create(ApiServices.class);
    }

    /** 支付服务的客户端：请求经平台拦截器加公参、签名 */
    static <T> T create(Class<T> service) {
        // Lenient mode lets slightly malformed JSON bodies still convert instead of failing the
        // Observable with a parse error.
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .create();
        // Allows 10 s to connect and 60 s each to read and write; every request passes through the
        // platform interceptor.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new PlatCustomInterceptor());
        // With the agent flag off, requests bypass any system proxy; with it on, OkHttp keeps its
        // default proxy selection.
        if (!ConfigUtils.agentFlag()) {
            okHttpBuilder.proxy(Proxy.NO_PROXY);
        }
        // Retrofit requires the base URL to end in "/", and the relative paths in ApiServices
        // resolve under it; the RxJava2 adapter is what lets service methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * The outer null check avoids taking the lock once the instance exists, and the inner check
     * stops two threads that both saw null from building two clients.
     */
    public static ApiRetrofit getInstance() {
        if (null == apiRet) {
            synchronized (ApiRetrofit.class) {
                if (null == apiRet) {
                    apiRet = new ApiRetrofit();
                }
            }
        }
        return apiRet;
    }

    /**
     * @param url             下单接口的完整地址
     * @param isChargePlanApi 是否是计费计划的接口（下单接口都是）
     */
    public Observable<ResultBean<PayInfo>> getPayOrder(String url, Map<String, Object> params, boolean isChargePlanApi) {
        return payApi.getPayOrder(url, params);
    }

    /**
     * Returns the status bean itself, the only call here whose result is not wrapped in
     * ResultBean.
     */
    public Observable<PayStatusBean> getUserPayStatus(String outTradeNo) {
        return payApi.getUserPayStatus(outTradeNo);
    }

    public Observable<ResultBean<Boolean>> getUserOperatorPayOrder() {
        return payApi.getUserOperatorPayOrder();
    }

    public Observable<ResultBean<List<PayTypeState>>> getPayModeConfig() {
        return payApi.getPayModeConfig();
    }

    public Observable<ResultBean<PayUserType>> getUserPayType() {
        return payApi.getUserPayType();
    }

    public Observable<ResultBean<List<PayHistoryBean>>> listPayRecord() {
        return payApi.listPayRecord();
    }

    public Observable<ResultBean<List<GoodsBean>>> findAllGoods(String galleryId) {
        return payApi.findAllGoods(galleryId);
    }

    public Observable<ResultBean<List<GoodsBean>>> findSceneGoods(String sceneId) {
        return payApi.findSceneGoods(sceneId);
    }

    public Observable<ResultBean<GroupGood>> findSceneGroupGoods(String sceneId) {
        return payApi.findSceneGroupGoods(sceneId);
    }
}
