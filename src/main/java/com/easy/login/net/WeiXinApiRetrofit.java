/*
 * Client for the two OAuth calls: getWXAccessToken trades an authorization code for a token bean,
 * whose access token and openid then feed getWXUserInfo. Both return cold Observables that parse
 * the raw JSON straight into beans, with no ResultBean envelope.
 */
package com.easy.login.net;

import com.common.theone.utils.ConfigUtils;
import com.easy.login.entity.WXTokenBean;
import com.easy.login.entity.WXUserInfoBean;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** 微信开放平台的 OAuth 接口：用授权 code 换 access_token，再取用户信息。地址取自服务器设置 */
public class WeiXinApiRetrofit {
    private static WeiXinApiRetrofit apiRet;
    private final WeiXinApi weiXinApi;

    interface WeiXinApi {
        @GET("sns/oauth2/access_token")
        Observable<WXTokenBean> getAccessToken(@Query("appid") String appId, @Query("secret") String secret,
                                               @Query("code") String code, @Query("grant_type") String grantType);

        @GET("sns/userinfo")
        Observable<WXUserInfoBean> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
    }

    /**
     * Unlike ApiRetrofit, this client adds no interceptor and sets no proxy, and its Gson
     * converter is not lenient.
     */
    private WeiXinApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL comes from the same ConfigUtils value as the login service and is fixed
        // when the single instance is built.
        weiXinApi = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WeiXinApi.class);
    }

    /**
     * The first call builds the instance; later calls reuse it.
     */
    public static WeiXinApiRetrofit getInstance() {
        if (null == apiRet) {
            synchronized (WeiXinApiRetrofit.class) {
                if (null == apiRet) {
                    apiRet = new WeiXinApiRetrofit();
                }
            }
        }
        return apiRet;
    }

    /**
     * grant_type is always "authorization_code", so this method only handles the code exchange,
     * not token refresh.
     */
    public Observable<WXTokenBean> getWXAccessToken(String appId, String secret, String code) {
        return weiXinApi.getAccessToken(appId, secret, code, "authorization_code");
    }

    public Observable<WXUserInfoBean> getWXUserInfo(String accessToken, String openId) {
        return weiXinApi.getUserInfo(accessToken, openId);
    }
}
