/*
 * Declares the Retrofit endpoints, with paths relative to the base URL of whichever Retrofit
 * instance creates the interface. getToken returns a Call, which the caller must execute or
 * enqueue; TokenRequestInterceptor executes it synchronously. Every other method returns an RxJava
 * 1 Observable, which sends its request only when subscribed. @Field values go into a form-encoded
 * body, @Query values into the URL query string, and @Part or @Body values into the request body.
 * Retrofit omits null @Field and @Query values.
 */
package com.common.theone.https;

import com.common.theone.https.entity.CheckParams;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods without parameters send no form or query data of their own, so whatever they carry comes
 * from the interceptors of the client used.
 */
public interface ServerAPI {

    //获取token
    @POST("config-center/v3/app/getToken.do")
    Call<ResultBean<TokenBean>> getToken();

    //删除用户信息
    @POST("app-user-api/app-login/removeUser.do")
    Observable<ResultBean<LogoutBean>> removeUser();

    /**
     * Eleven form fields are sent in the body under the names given in the annotations. A null
     * argument drops its field rather than sending an empty one.
     */
    @POST("config-center/v3/app/userLog.do")
    @FormUrlEncoded
    Observable<ResultBean> userLog(@Field("productId") String productId,
                                    @Field("vestId") String vestId,
                                    @Field("version") String version,
                                    @Field("osType") String osType,
                                    @Field("channel") String channel,
                                    @Field("udid") String udid,
                                    @Field("token") String token,
                                   @Field("tag") String tag,
                                    @Field("logLevel") String logLevel,
                                    @Field("logMsg") String logMsg,
                                    @Field("logTime") String logTime);

    /**
     * The whole crash report travels as one form field, so the caller serializes it to a string
     * first, and form encoding percent-escapes it in the body.
     */
    @POST("config-center/v3/app/client/crashAnalysis.do")
    @FormUrlEncoded
    Observable<ResultBean> crashAnalysis(@Field("crashJson") String crashJson);

    /**
     * Parameterless POST whose reply data is parsed as a PhoneBean.
     */
    @POST("app-user-api/appuserservice/user/getUP.do")
    Observable<ResultBean<PhoneBean>> getUP();

    /**
     * The token is sent here as an explicit form field. The ResultBean is raw, so its data has no
     * declared type.
     */
    @POST("config-center/v3/app/active.do")
    @FormUrlEncoded
    Observable<ResultBean> doActive(@Field("token") String token);


    /**
     * adConfig and getOrRefreshConfigs both map their reply to BaseConfigModel, but they use
     * different paths.
     */
    @POST("config-center/v3/app/adConfig.do")
    Observable<ResultBean<BaseConfigModel>> adConfig();

    /**
     * Because this is a GET, all eight values go into the query string and appear in the URL.
     * sdkIntVersion is a String, so the caller converts any number before the call.
     */
    @GET("config-center/v3/app/preAdConfig.do")
    Observable<ResultBean<BasePreConfigModel>> preAdConfig(@Query("productId") String productId,
                                                            @Query("vestId") String vestId,
                                                            @Query("version") String version,
                                                            @Query("osType") String osType,
                                                            @Query("channel") String channel,
                                                            @Query("udid") String udid,
                                                            @Query("token") String token,
                                                            @Query("sdkIntVersion") String sdkIntVersion);

    /**
     * One query parameter; the reply data is read as VersionUpdateModel.
     */
    @GET("config-center/v3/app/appUpdate.do")
    Observable<ResultBean<VersionUpdateModel>> appUpdate(@Query("appId") String appId);

    //客户端上传操作日志
    @POST("config-center/v3/operator/dealOperatorLog.do")
    Observable<ResultBean> dealOperatorLog(@Query("functionName") String functionName,
                                            @Query("operateMsg") String operateMsg,
                                            @Query("businessName") String businessName);

    /**
     * Body-less POST whose reply data is read as RecommendDataModel.
     */
    @POST("config-center/v3/app/recommend.do")
    Observable<ResultBean<RecommendDataModel>> recommend();

    //隐私政策检查
    @GET("privacy-policy/check/check-policy.do")
    Observable<ResultBean> checkPolicy(@Query("productId") String productId,
                                           @Query("vestId") String vestId,
                                           @Query("channel") String channel,
                                           @Query("versionNum") String versionNum,
                                           @Query("appName") String appName);

    //安全依赖文本检测
    @FormUrlEncoded
    @POST("tcenter-weather-api/check-res-v3/txt.do")
    Observable<ResultBean<Boolean>> checkText(@Field("txt") String txt,
                                               @Field("sceneCode") String sceneCode);

    //安全依赖获取是否进行图片鉴黄接口
    @FormUrlEncoded
    @POST("tcenter-weather-api/check-res-v3/needCheckImg.do")
    Observable<ResultBean<CheckParams>> needCheckImg(@Field("sceneCode") String sceneCode);

    //安全依赖校验文件
    @POST("tcenter-weather-api/check-res-v3/img.do")
    Observable<ResultBean<Boolean>> checkFile(@Body RequestBody body);

    //设备安全检测
    @FormUrlEncoded
    @POST("app-user-api/v3/app-common/safety/check.do")
    Observable<ResultBean> checkDevice(@Field("userId") String userId,
                                        @Field("sdkVersion") String sdkVersion);

    //获取身份证状态
    @GET("app-user-api/idcard/getIdCardMark.do")
    Observable<ResultBean<IdCardInfo>> getIdCardMark();

    //用户实名验证（包含身份证）
    @POST("app-user-api/idcard/checkIdCard.do")
    Observable<ResultBean<ValidateBean>> checkIdCard(@Query("checkContent") String checkContent);

    //关闭身份证弹窗
    @POST("app-user-api/idcard/checkToken.do")
    Observable<ResultBean<ValidateBean>> checkToken();

    //sdk运营数据统计接口
    @POST("config-center/v3/app/client/clientSdkVersions.do")
    Observable<ResultBean> clientSdkVersions(@Body List<AppSDKModel> list);

    //获取反馈列表
    @POST("config-center/v3/app/feedbackTypes.do")
    Observable<ResultBean<FeedbackList>> feedbackTypes(@Query("interfaceVersion") String interfaceVersion,
                                                        @Query("tt") String tt,
                                                        @Query("osType") String osType,
                                                        @Query("iphoneManufacturer") String iphoneManufacturer,
                                                        @Query("phoneVersion") String phoneVersion);

    /**
     * In this multipart request only the files form body parts. The eight text values are sent as
     * URL query parameters, so long content lengthens the URL.
     */
    @Multipart
    @POST("config-center/v3/app/suggestion.do")
    Observable<ResultBean> suggestion(@Query("content") String content,
                                       @Query("phoneType") String phoneType,
                                       @Query("iphoneManufacturer") String iphoneManufacturer,
                                       @Query("phoneVersion") String phoneVersion,
                                       @Query("appVersion") String appVersion,
                                       @Query("deviceId") String deviceId,
                                       @Query("feedbackType") String feedbackType,
                                       @Query("phone") String phone,
                                       @Part List<MultipartBody.Part> files);

    /**
     * The seven device values are forwarded as form fields exactly as given. This method does no
     * hashing itself, and a null argument drops its field.
     */
    @FormUrlEncoded
    @POST("app-user-api/safe/marketing-safe.do")
    Observable<ResultBean<Boolean>> marketingSafe(@Field("imeiMd5") String imeiMd5,
                                                   @Field("androidIdMd5") String androidIdMd5,
                                                   @Field("oaidMd5") String oaidMd5,
                                                   @Field("idfaMd5") String idfaMd5,
                                                   @Field("macMd5") String macMd5,
                                                   @Field("deviceToken") String deviceToken,
                                                   @Field("mobileMd5") String mobileMd5);

    /**
     * Parameterless GET under the v6 path whose reply data is parsed as a list of ReportType.
     */
    @GET("config-center/v6/app/getReportType.do")
    Observable<ResultBean<List<ReportType>>> getReportType();

    /**
     * Like suggestion, a multipart call whose text values ride in the URL query while the body
     * holds only the file parts. resType is an int converted to its decimal string, so 3 is sent
     * as "3".
     */
    @Multipart
    @POST("config-center/v6/app/contentReport.do")
    Observable<ResultBean> contentReport(@Query("type") String type,
                                         @Query("moduleCode") String moduleCode,
                                         @Query("resId") String resId,
                                         @Query("resType") int resType,
                                         @Query("resUrl") String resUrl,
                                         @Query("resContent") String resContent,
                                         @Query("reportContent") String reportContent,
                                         @Query("userPhone") String userPhone,
                                         @Query("customParameters") String customParameters,
                                         @Part List<MultipartBody.Part> files
    );

    /**
     * Form-encoded POST of three fields whose reply data is a list of PermissionText.
     */
    @FormUrlEncoded
    @POST("privacy-policy/appprivacy-policy/copywriter/copywriterQuery.do")
    Observable<ResultBean<List<PermissionText>>> copywriterQuery(@Field("vestId") String vestId,
                                                                  @Field("channel") String channel,
                                                                  @Field("sceneCode") String sceneCode);

    /**
     * The mobile number is sent as a query parameter, so it appears in the request URL.
     */
    @POST("tools-api/v5/mobile/safe/getAddressInfo.do")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Query("mobileNum") String mobileNum);

    //隐私黑名单
    @GET("app-user-api/accessible/switch/getBlackList.do")
    Observable<ResultBean<List<String>>> getBlackList(@Query("blackMd5") String blackMd5);

    //静默配置接口
    @POST("config-center/v3/app/getDicValues.do")
    Observable<ResultBean<List<DicModel>>> getDicModel(@Query("dicKey") String dicKey);

    /**
     * Same reply type as adConfig under a separate path, sent as a body-less POST.
     */
    @POST("config-center/v3/app/getOrRefreshConfigs.do")
    Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs();
}
