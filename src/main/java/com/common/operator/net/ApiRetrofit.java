/*
 * Wraps one lazily built Retrofit service in a process-wide singleton so callers get an RxJava
 * Observable for each gateway endpoint without setting up OkHttp or Retrofit themselves. The
 * constructor builds a lenient Gson converter, an RxJava2 call adapter and an OkHttp client, then
 * creates the ApiServices proxy that every public method forwards to. A few wrappers fill in
 * values before forwarding: the MD5 device id from ConfigUtils, or the android.os.Build fields
 * describing the phone. A request is not sent until its returned Observable is subscribed, so
 * callers choose the threads with subscribeOn and observeOn.
 */
package com.common.operator.net;

import android.os.Build;

import com.common.operator.entity.OperatorNewInfo;
import com.common.operator.entity.OperatorPayOrderRecord;
import com.common.operator.entity.OperatorRingInfo;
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
    /**
     * Set once by getInstance. The base URL and proxy choice are read from ConfigUtils only while
     * the constructor runs, so later config changes do not reach an existing instance.
     */
    private static ApiRetrofit apiRet;
    private ApiServices commonApi;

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

    /**
     * Double-checked locking. The outer null test avoids taking the lock on every call. The inner
     * test stops two threads that both saw null from each building a client.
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
     * A connect must finish within 10 seconds, while a read or write may take up to 60 seconds.
     * Every request passes through PlatCustomInterceptor.
     */
    private OkHttpClient getClient() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new PlatCustomInterceptor());
        // When ConfigUtils.agentFlag() is false, the client bypasses any system proxy. When it is
        // true, OkHttp's default proxy selection is kept.
        if (!ConfigUtils.agentFlag()) {
            okHttpBuilder.proxy(Proxy.NO_PROXY);
        }
        return okHttpBuilder.build();
    }

    public Observable<ResultBean<OperatorPayOrderRecord>> operatorPayOrderRecord(String outTradeNo, String upInfo, int payStatus, String message) {
        return commonApi.operatorPayOrderRecord(outTradeNo, upInfo, payStatus, message);
    }

    public Observable<ResultBean<Object>> getAppConfig(String phJson, String udid, boolean createOrder, String sourcePageInfo, boolean cancelFlag, int sourceType, String businessChannelId, String diyJsonPrams) {
        return commonApi.getAppConfig(phJson, udid, createOrder, sourcePageInfo, cancelFlag, sourceType, businessChannelId,diyJsonPrams);
    }

    public Observable<ResultBean<OperatorNewInfo>> getAppInitInfo(String phJson) {
        return commonApi.getAppInitInfo(phJson);
    }

    public Observable<ResultBean> sdkReport(String agentCompanyId, String operatorType, String orderId, String message) {
        return commonApi.sdkReport(agentCompanyId, operatorType, orderId, message);
    }

    /**
     * Fills in the MD5 device id itself, so callers pass only the order id and the encrypted phone
     * JSON.
     */
    public Observable<ResultBean> rdiTamangaAvaitatanu(String orderId,String phJson) {
        String udid = ConfigUtils.getMd5Udid();
        return commonApi.rdiTamangaAvaitatanu(udid,orderId,phJson);
    }

    /**
     * Takes no arguments, because the only value the endpoint needs is the MD5 device id read
     * here.
     */
    public Observable<ResultBean> vipSet(){
        String udid = ConfigUtils.getMd5Udid();
        return commonApi.vipSet(udid);
    }

    public Observable<ResultBean> sendLog(String apiCode, String moduleName, String businessName, String operateMsg, String requestBody,String responseBody,String resultMsg,String sourcePageInfo) {
        return commonApi.sendLog(apiCode, moduleName, businessName, operateMsg, requestBody, responseBody, resultMsg, sourcePageInfo);
    }

    /**
     * Sends the same fields as sendLog plus four device strings. These are read from
     * android.os.Build on each call.
     */
    public Observable<ResultBean> sendLogAppStartup(String apiCode, String moduleName, String businessName, String operateMsg,
                                                    String requestBody,String responseBody,String resultMsg,String sourcePageInfo) {
        //设备信息
        String phoneMerchant = Build.MANUFACTURER;// 获取厂商  华为
        String phoneBrand = Build.BRAND;// 获取品牌   HUAWEI
        String phoneModel = Build.MODEL;// 获取型号   华为 荣耀3
        String phoneVersion = Build.VERSION.RELEASE;//获取版本   4.2.1
        return commonApi.sendLogAppStartup(apiCode, moduleName, businessName, operateMsg,
                requestBody, responseBody, resultMsg, sourcePageInfo,phoneMerchant, phoneBrand,
                phoneModel, phoneVersion);
    }

    public Observable<ResultBean<List<OperatorRingInfo>>> getVestResUrl(String phJson) {
        return commonApi.getVestResUrl(phJson);
    }

    public Observable<ResultBean<String>> getQybColorRingUrl(String phJson){
        return commonApi.getQybColorRingUrl(phJson);
    }

    public Observable<ResultBean<Boolean>> getGlobalHidingConfig(String phJson) {
        return commonApi.getGlobalHidingConfig(phJson);
    }

    public Observable<ResultBean> dealVestUrlLog(String param) {
        return commonApi.dealVestUrlLog(param);
    }

    public Observable<ResultBean<Boolean>> getIpInitPackage() {
        return commonApi.getIpInitPackage();
    }

    public Observable<ResultBean<Boolean>> getPhonePayFlag(String phJson,String udid){
        return commonApi.getPhonePayFlag(phJson,udid);
    }
}
