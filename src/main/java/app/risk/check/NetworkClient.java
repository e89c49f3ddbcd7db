/*
 * Builds one Retrofit service for the risk server and exposes each endpoint as a method that
 * subscribes the caller's ResultObserver at once, so calling the method is what sends the request.
 * The client is created on the first getInstance call, and the base URL is read at that moment
 * only. Every response passes through DecryptInterceptor before Gson converts its body.
 */
package app.risk.check;

import com.common.theone.utils.ConfigUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Client of the risk server, under the app's base URL: the check config, the accessibility black list and upload,
 * and the judging of an Aliyun device session. Replies arrive on an io thread.
 */
public class NetworkClient {

    /**
     * Retrofit turns each method into a request relative to the base URL: config and blackList are
     * GETs, accessibility sends the app list as a JSON body, and the two Aliyun calls post session
     * and modeId as form fields.
     */
    interface RiskApi {
        @GET("risk-control/v1/config.do")
        Observable<ApiResponse<ConfigBean>> config();

        @GET("risk-control/v1/blackList.do")
        Observable<ApiResponse<List<String>>> blackList(@Query("md5") String md5);

        @POST("risk-control/v1/accessibility.do")
        Observable<ApiResponse> accessibility(@Body List<AccessibilityApp> apps);

        @FormUrlEncoded
        @POST("risk-control/v1/aliDevice.do")
        Observable<ApiResponse<Boolean>> aliDevice(@Field("session") String session, @Field("modeId") int modeId);

        @FormUrlEncoded
        @POST("risk-control/v1/aliRisk.do")
        Observable<ApiResponse<Boolean>> aliRisk(@Field("session") String session, @Field("modeId") int modeId);
    }

    /**
     * Guarded by the synchronized getInstance, so first calls made at the same time still build a
     * single client.
     */
    private static NetworkClient instance;
    private final RiskApi api;

    private NetworkClient() {
        // An application interceptor sees each response before the Gson converter reads it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DecryptInterceptor()).build();
        // createWithScheduler subscribes every call on Schedulers.io, so the request never runs on
        // the thread that calls these methods.
        api = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(RiskApi.class);
    }

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public void subscribe(ResultObserver<ApiResponse<ConfigBean>> observer) {
        // Nothing is returned; a caller can cancel only through the Disposable its observer
        // receives in onSubscribe.
        api.config().subscribe(observer);
    }

    public void fetchBlackList(String md5, ResultObserver<ApiResponse<List<String>>> observer) {
        api.blackList(md5).subscribe(observer);
    }

    public void uploadAccessibilityApps(List<AccessibilityApp> apps, ResultObserver<ApiResponse> observer) {
        api.accessibility(apps).subscribe(observer);
    }

    public void aliDevice(String session, int modeId, ResultObserver<ApiResponse<Boolean>> observer) {
        api.aliDevice(session, modeId).subscribe(observer);
    }

    public void aliRisk(String session, int modeId, ResultObserver<ApiResponse<Boolean>> observer) {
        api.aliRisk(session, modeId).subscribe(observer);
    }
}
