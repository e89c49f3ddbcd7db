/*
 * Declares the remote endpoints as a Retrofit service interface. Each method maps to one HTTP
 * request whose relative path is resolved against the base URL of the Retrofit instance that
 * creates it, and PlatServiceClient builds several such instances with different timeouts and
 * interceptors. Almost every method returns an RxJava Observable that sends the request when
 * subscribed and emits the decoded ResultBean; getToken alone returns a Call that the caller must
 * execute or enqueue itself. Methods that return a raw ResultBean leave the payload untyped, so
 * callers can rely only on the envelope.
 */
package com.common.theone.https.os;

import com.common.theone.https.entity.CheckParams;
import com.common.theone.https.entity.ContentReportParam;
import com.common.theone.https.entity.FeedbackParam;
import com.common.theone.https.entity.LogoutBean;
import com.common.theone.https.entity.PhoneBean;
import com.common.theone.https.entity.ReportType;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.interfaces.common.model.IdCardInfo;
import com.common.theone.interfaces.common.model.PermissionText;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.model.AppSDKModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OsServerAPI {

    @POST("app-user-api/gw/v1/app-login/removeUser.do")
    Observable<ResultBean<LogoutBean>> removeUser();

    @POST("config-center/gw/v1/app/adConfig.do")
    Observable<ResultBean<BaseConfigModel>> adConfig();

    /**
     * A GET, so all five values go into the URL query string, and Retrofit leaves a null argument
     * out of the URL rather than sending it empty.
     */
    @GET("privacy-policy/gw/v1/check/check-policy.do")
    Observable<ResultBean> checkPolicy(@Query("productId") String productId, @Query("vestId") String vestId, @Query("channel") String channel,
                                       @Query("versionNum") String versionNum, @Query("appName") String appName);

    @FormUrlEncoded
    @POST("privacy-policy/gw/v1/appprivacy-policy/copywriter/copywriterQuery.do")
    Observable<ResultBean<List<PermissionText>>> copywriterQuery(@Field("vestId") String vestId, @Field("channel") String channel, @Field("sceneCode") String sceneCode);

    @GET("config-center/gw/v1/app/appUpdate.do")
    Observable<ResultBean<VersionUpdateModel>> appUpdate(@Query("appId") String appId);

    @GET("config-center/gw/v1/app/getReportType.do")
    Observable<ResultBean<List<ReportType>>> getReportType();

    @POST("config-center/gw/v1/app/getOrRefreshConfigs.do")
    Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs();

    /**
     * Every app and device identifier, the token included, is an explicit query parameter, so the
     * caller must supply all eight values itself.
     */
    @GET("config-center/gw/v1/app/preAdConfig.do")
    Observable<ResultBean<BasePreConfigModel>> preAdConfig(@Query("productId") String productId, @Query("vestId") String vestId, @Query("version") String version,
                                                           @Query("osType") String osType, @Query("channel") String channel,
                                                           @Query("udid") String udid, @Query("token") String token, @Query("sdkIntVersion") String sdkIntVersion);

    /**
     * The behaviour list travels as one pre-serialized JSON string inside a form field, not as a
     * JSON body, so the caller serializes it before calling.
     */
    @FormUrlEncoded
    @POST("config-center/gw/v1/app/audit/reported.do")
    Observable<ResultBean<BasePreConfigModel>> reported(@Field("auditBehaviorListJson") String auditBehaviorListJson);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment the base URL carries, unlike the slash-less paths elsewhere in this interface;
     * feedbackTypes below behaves the same way.
     */
    @FormUrlEncoded
    @POST("/config-center/gw/v1/app/active.do")
    Observable<ResultBean> doActive(@Field("token") String token);

    /**
     * A POST with no body annotation, so all five values are sent in the query string.
     */
    @POST("/config-center/gw/v1/app/feedbackTypes.do")
    Observable<ResultBean<FeedbackList>> feedbackTypes(@Query("interfaceVersion") String interfaceVersion, @Query("tt") String tt, @Query("osType") String osType,
                                                              @Query("iphoneManufacturer") String iphoneManufacturer,
                                                              @Query("phoneVersion") String phoneVersion);

    /**
     * The entity is serialized by the converter chain registered in PlatServiceClient and sent as
     * the request body.
     */
    @POST("config-center/gw/v1/app/suggestion.do")
    Observable<ResultBean> suggestion(@Body FeedbackParam entity);

    @POST("config-center/gw/v1/app/contentReport.do")
    Observable<ResultBean> contentReport(@Body ContentReportParam entity);

    /**
     * All eleven values are strings, the log time included, so the caller fixes their format
     * before the call.
     */
    @FormUrlEncoded
    @POST("config-center/gw/v1/app/userLog.do")
    Observable<ResultBean> userLog(@Field("productId") String productId, @Field("vestId") String vestId, @Field("version") String version,
                                   @Field("osType") String osType, @Field("channel") String channel,
                                   @Field("udid") String udid, @Field("token") String token,
                                   @Field("tag") String tag, @Field("logLevel") String logLevel,
                                   @Field("logMsg") String logMsg,
                                   @Field("logTime") String logTime);

    @FormUrlEncoded
    @POST("app-user-api/gw/v1/app-common/safety/check.do")
    Observable<ResultBean> checkDevice(@Field("userId")String userId, @Field("sdkVersion")String sdkVersion);

    /**
     * The whole SDK list becomes one serialized body, and an empty list still produces a request.
     */
    @POST("config-center/gw/v1/app/client/clientSdkVersions.do")
    Observable<ResultBean> clientSdkVersions(@Body List<AppSDKModel> sdkList);

    @FormUrlEncoded
    @POST("tcenter-weather-api/gateway/check-res-v3/txt.do")
    Observable<ResultBean<Boolean>> checkText(@Field("txt") String txt,
                                              @Field("sceneCode") String sceneCode);

    /**
     * The image is sent as a string form field rather than as a multipart part, so the caller must
     * first turn the file into text and pass it with its original name and MD5.
     */
    @FormUrlEncoded
    @POST("config-center/gw/v1/app/checkImg.do")
    Observable<ResultBean<Boolean>> checkFile(@Field("sceneCode") String sceneCode,
                                        @Field("imgFile") String imgFile,
                                        @Field("originalFileName") String originalFileName,
                                        @Field("originalFileMd5") String originalFileMd5);

    @FormUrlEncoded
    @POST("config-center/gw/v1/app/client/crashAnalysis.do")
    Observable<ResultBean> crashAnalysis(@Field("crashJson") String crashJson);

    /**
     * Although this is a POST, the content to check goes in the query string and not in a body.
     */
    @POST("app-user-api/gw/v1/idcard/checkIdCard.do")
    Observable<ResultBean<ValidateBean>> checkIdCard(@Query("checkContent") String checkContent);

    @POST("app-user-api/gw/v1/idcard/checkToken.do")
    Observable<ResultBean<ValidateBean>> checkToken();

    @GET("app-user-api/gw/v1/idcard/getIdCardMark.do")
    Observable<ResultBean<IdCardInfo>> getIdCardMark();

    /**
     * Each device identifier is sent in its own form field as a digest string that the caller
     * supplies.
     */
    @FormUrlEncoded
    @POST("app-user-api/gw/v1/safe/marketing-safe.do")
    Observable<ResultBean<Boolean>> marketingSafe(@Field("imeiMd5") String imeiMd5,
                                                   @Field("androidIdMd5") String androidIdMd5,
                                                   @Field("oaidMd5") String oaidMd5,
                                                   @Field("idfaMd5") String idfaMd5,
                                                   @Field("macMd5") String macMd5,
                                                   @Field("deviceToken") String deviceToken,
                                                   @Field("mobileMd5") String mobileMd5);

    @POST("config-center/gw/v1/app/recommend.do")
    Observable<ResultBean<RecommendDataModel>> recommend();

    @POST("config-center/gw/v1/operator/dealOperatorLog.do")
    Observable<ResultBean> dealOperatorLog(@Query("functionName") String functionName, @Query("operateMsg") String operateMsg,
                                              @Query("businessName") String businessName);

    @POST("app-user-api/gw/v1/appuserservice/user/getUP.do")
    Observable<ResultBean<PhoneBean>> getUP();

    /**
     * Returns a Call rather than an Observable, so the RxJava adapter is not involved, and the
     * caller runs it with execute or enqueue.
     */
    @POST("config-center/gw/v1/app/getToken.do")
    Call<ResultBean<TokenBean>> getToken();

    @POST("tools-api/gw/v1/mobile/safe/getAddressInfo.do")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Query("mobileNum") String mobileNum);

    @FormUrlEncoded
    @POST("tcenter-weather-api/gateway/check-res-v3/needCheckImg.do")
    Observable<ResultBean<CheckParams>> needCheckImg(@Field("sceneCode") String sceneCode);

    /**
     * A POST whose only argument, the dictionary key, is sent in the query string.
     */
    @POST("config-center/gw/v1/app/getDicValues.do")
    Observable<ResultBean<List<DicModel>>> getDicModel(@Query("dicKey") String dicKey);

    @GET("app-user-api/gw/v1/accessible/switch/getBlackList.do")
    Observable<ResultBean<List<String>>> getBlackList(@Query("blackMd5") String blackMd5);

}
