/*
 * Client for the login service: one lazily built instance wraps a Retrofit proxy of ApiServices,
 * and each public method forwards its arguments unchanged and returns the proxy's Observable.
 * Nothing goes over the network until a caller subscribes, and every response body is parsed into
 * a ResultBean whose data type matches the endpoint. The HTTP client, converter and base URL are
 * fixed when the instance is first built.
 */
package com.easy.login.net;

import com.common.theone.https.PlatCustomInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.PhoneData;
import com.easy.login.entity.ResultBean;
import com.easy.login.entity.UpdateUser;
import com.easy.login.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** 登录服务的客户端：请求经平台拦截器加公参（含用户 token）、签名 */
public class ApiRetrofit {
    private static ApiRetrofit apiRet;
    private final ApiServices loginApi;

    private ApiRetrofit() {
        // Lenient parsing accepts slightly malformed JSON, such as unquoted names, instead of
        // failing the whole response.
        Gson gson = new GsonBuilder()
                .setLenient()// json宽松
                .create();
        // Connecting is given 10 seconds; each read and each write wait may take up to 60.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new PlatCustomInterceptor());
        // When the agent flag is false, requests go direct and ignore any system proxy; when true,
        // OkHttp uses its default proxy selection.
        if (!ConfigUtils.agentFlag()) {
            okHttpBuilder.proxy(Proxy.NO_PROXY);
        }
        // The base URL is read once here, so a later change in ConfigUtils reaches only a newly
        // built instance, which getInstance never makes after the first; Retrofit rejects a base
        // URL that does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        loginApi = retrofit.create(ApiServices.class);
    }

    /**
     * Double-checked locking builds the instance on the first call only; later calls return the
     * same client.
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

    public Observable<ResultBean<LoginData>> loginForWechat(String openid, String unionid, String avatar, String nickName, int gender) {
        return loginApi.loginForWechat(openid, unionid, avatar, nickName, gender);
    }

    public Observable<ResultBean<LoginData>> loginForLimitWechat(String openid, String unionid, String avatar, String nickName, int gender) {
        return loginApi.loginForLimitWechat(openid, unionid, avatar, nickName, gender);
    }

    public Observable<ResultBean<LoginData>> loginForQQ(String openid, String accessToken, String unionid, String avatar, String nickName, int gender) {
        return loginApi.loginForQQ(openid, accessToken, unionid, avatar, nickName, gender);
    }

    public Observable<ResultBean<LoginData>> loginForHuaweiBindPhone(String openId, String unionId, String code, String nickName, String avatar) {
        return loginApi.loginForHuaweiBindPhone(openId, unionId, code, nickName, avatar);
    }

    public Observable<ResultBean<LoginData>> loginForAlipay(String authCode) {
        return loginApi.loginForAlipay(authCode);
    }

    /**
     * The phone value is sent as the "phone" query parameter exactly as given; no encryption
     * happens here.
     */
    public Observable<ResultBean<LoginData>> loginForPhone(String rsaPhone, String code) {
        return loginApi.loginForPhone(rsaPhone, code);
    }

    public Observable<ResultBean<LoginData>> loginForUmeng(String umKey, String token) {
        return loginApi.loginForUmeng(umKey, token);
    }

    public Observable<ResultBean<LoginData>> loginForShanyan(String token) {
        return loginApi.loginForShanyan(token);
    }

    public Observable<ResultBean<String>> getAuthInfo() {
        return loginApi.getAuthInfo();
    }

    public Observable<ResultBean<Boolean>> sendPhoneCode(String rsaPhone, String code, Integer type) {
        return loginApi.sendPhoneCode(rsaPhone, code, type);
    }

    public Observable<ResultBean<Boolean>> checkUserLogin() {
        return loginApi.checkUserLogin();
    }

    public Observable<ResultBean<PhoneData>> getPhone() {
        return loginApi.getPhone();
    }

    public Observable<ResultBean<UserInfo>> getUserInfo() {
        return loginApi.getUserInfo();
    }

    /**
     * The UpdateUser object goes as the JSON body through the lenient Gson converter.
     */
    public Observable<ResultBean<UserInfo>> updateUserInfo(UpdateUser updateUser) {
        return loginApi.updateUserInfo(updateUser);
    }

    public Observable<ResultBean<LogoutData>> logout() {
        return loginApi.logout();
    }

    /**
     * Account removal answers with the same LogoutData payload as logout.
     */
    public Observable<ResultBean<LogoutData>> removeUser() {
        return loginApi.removeUser();
    }
}
