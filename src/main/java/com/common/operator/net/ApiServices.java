/*
 * Declares the HTTP gateway endpoints as Retrofit methods, and ApiRetrofit creates the
 * implementation and forwards to it. Every argument is sent as a URL query parameter, even on POST
 * endpoints, because each one is annotated @Query and no method declares a body. Paths are
 * relative and are resolved against the base URL fixed when ApiRetrofit builds its Retrofit
 * instance. Each method returns an RxJava Observable of a ResultBean, except downloadFile, which
 * returns the raw response body.
 */
package com.common.operator.net;

import com.common.operator.entity.OperatorNewInfo;
import com.common.operator.entity.OperatorPayOrderRecord;
import com.common.operator.entity.OperatorRingInfo;
import com.common.theone.https.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit leaves out a query parameter whose value is null, so a null String argument is absent
 * from the URL. The boolean and int parameters are always sent.
 */
public interface ApiServices {
    //获取应用初始配置信息
    @POST("tcenter-operator-pay-api/gw/v1/vest-config/getAppConfig")
    Observable<ResultBean<Object>> getAppConfig(@Query("phJson") String phJson, @Query("udid") String udid,
                                                @Query("createOrder") boolean createOrder,
                                                @Query("sourcePageInfo") String sourcePageInfo,
                                                @Query("cancelFlag") boolean cancelFlag,
                                                @Query("sourceType") int sourceType,
                                                @Query("businessChannelId") String businessChannelId,
                                                @Query("diyJsonPrams") String diyJsonPrams);


    //获取应用初始化信息
    @GET("tcenter-operator-pay-api/gw/v1/vest-init/getAppInitInfoNew")
    Observable<ResultBean<OperatorNewInfo>> getAppInitInfo(@Query("phJson") String phJson);

    //向服务器上报充值状态
    @POST("tcenter-operator-pay-api/gw/v1/user-order/sdkReport")
    Observable<ResultBean> sdkReport(@Query("agentCompanyId") String agentCompanyId, @Query("operatorType") String operatorType,
                                     @Query("orderId") String orderId,
                                     @Query("message") String message);

    //彩铃设置彩铃
    @POST("tcenter-operator-pay-api/gw/v1/utilisateurs/rdiTamangaAvaitatanuLdLt")
    Observable<ResultBean> rdiTamangaAvaitatanu( @Query("udid") String udid, @Query("orderId") String orderId,
                                                @Query("phJson") String phJson);

    /**
     * POST with a single query parameter. ApiRetrofit fills in the udid from ConfigUtils, so the
     * server receives only the device id.
     */
    @POST("tcenter-operator-pay-api/gw/v1/utilisateurs/vipSet")
    Observable<ResultBean> vipSet( @Query("udid") String udid);

    //更新订单支付记录
    @POST("config-center/gw/v1/pay/operatorPayOrderRecord.do")
    Observable<ResultBean<OperatorPayOrderRecord>> operatorPayOrderRecord(@Query("outTradeNo") String outTradeNo, @Query("upInfo") String upInfo, @Query("payStatus") int payStatus, @Query("message") String message);

    //发送日志
    @POST("tcenter-operator-pay-api/gw/v1/user-operate-log/sendLog")
    Observable<ResultBean> sendLog(@Query("apiCode") String apiCode, @Query("moduleName") String moduleName,
                                   @Query("businessName") String businessName, @Query("operateMsg") String operateMsg,
                                   @Query("requestBody") String requestBody, @Query("responseBody") String responseBody,
                                   @Query("resultMsg") String resultMsg, @Query("sourcePageInfo") String sourcePageInfo);

    //发送app启动日志
    @POST("tcenter-operator-pay-api/gw/v1/appstartup-log/sendLogAppStartup")
    Observable<ResultBean> sendLogAppStartup(@Query("apiCode") String apiCode, @Query("moduleName") String moduleName,
                                             @Query("businessName") String businessName, @Query("operateMsg") String operateMsg,
                                             @Query("requestBody") String requestBody, @Query("responseBody") String responseBody,
                                             @Query("resultMsg") String resultMsg, @Query("sourcePageInfo") String sourcePageInfo,
                                             @Query("phoneMerchant") String phoneMerchant, @Query("phoneBrand") String phoneBrand,
                                             @Query("phoneModel") String phoneModel,@Query("phoneVersion") String phoneVersion);

    //获取视频彩铃资源地址
    @GET("tcenter-operator-pay-api/gw/v1/vest-init/getVestVideoRingResUrl.do")
    Observable<ResultBean<List<OperatorRingInfo>>> getVestResUrl(@Query("phJson") String phJson);

    /**
     * The server's answer arrives as a plain string inside ResultBean rather than as a parsed
     * entity.
     */
    @GET("tcenter-operator-pay-api/gw/v1/vest-config/getQybColorRingUrl")
    Observable<ResultBean<String>> getQybColorRingUrl(@Query("phJson") String phJson);

    //获取是否开启全局隐藏开关
    @GET("tcenter-operator-pay-api/gw/v1/vest-init/getGlobalHidingConfig.do")
    Observable<ResultBean<Boolean>> getGlobalHidingConfig(@Query("phJson") String phJson);


    //处理资源链接日志
    @GET("tcenter-operator-pay-api/gw/v1/vest-res/dealVestUrlLog")
    Observable<ResultBean> dealVestUrlLog(@Query("param") String phJson);

    //获取ip包配置
    @GET("tcenter-operator-pay-api/gw/v1/vest-init/getIpInitPackage.do")
    Observable<ResultBean<Boolean>> getIpInitPackage();


    /**
     * Like the other POST methods here, both values travel in the query string. The answer is a
     * Boolean flag inside ResultBean.
     */
    @POST("tcenter-operator-pay-api/gw/v1/vest-config/getPhonePayFlag")
    Observable<ResultBean<Boolean>> getPhonePayFlag(@Query("phJson") String phJson, @Query("udid") String udid);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
