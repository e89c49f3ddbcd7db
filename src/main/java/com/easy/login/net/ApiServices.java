/*
 * Declares the login service's HTTP endpoints for Retrofit: each method maps to one path under the
 * shared LOGIN prefix, and its arguments become query parameters, or a JSON body for
 * updateUserInfo. Every response is expected as a ResultBean envelope.
 */
package com.easy.login.net;

import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.PhoneData;
import com.easy.login.entity.ResultBean;
import com.easy.login.entity.UpdateUser;
import com.easy.login.entity.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServices {
    /**
     * No leading slash, so Retrofit resolves it against the base URL's path and keeps that path as
     * a prefix.
     */
    String LOGIN = "app-user-api/gw/v1/app-login/";

    /**
     * Although these are POSTs, the parameters travel in the URL query string, not in a form body.
     */
    @POST(LOGIN + "loginForWechat.do")
    Observable<ResultBean<LoginData>> loginForWechat(@Query("openid") String openid, @Query("unionid") String unionid,
                                                     @Query("avatar") String avatar, @Query("nickName") String nickName,
                                                     @Query("gender") int gender);

    /**
     * Same parameters as loginForWechat, sent to a separate endpoint.
     */
    @POST(LOGIN + "loginForLimitWechat.do")
    Observable<ResultBean<LoginData>> loginForLimitWechat(@Query("openid") String openid, @Query("unionid") String unionid,
                                                          @Query("avatar") String avatar, @Query("nickName") String nickName,
                                                          @Query("gender") int gender);

    /**
     * Takes the same profile fields as the WeChat calls plus accessToken.
     */
    @POST(LOGIN + "loginForQQ.do")
    Observable<ResultBean<LoginData>> loginForQQ(@Query("openid") String openid, @Query("accessToken") String accessToken,
                                                 @Query("unionid") String unionid, @Query("avatar") String avatar,
                                                 @Query("nickName") String nickName, @Query("gender") int gender);

    /**
     * Here the ids use the spellings openId and unionId, and code replaces gender.
     */
    @POST(LOGIN + "loginForHuaweiBindPhone.do")
    Observable<ResultBean<LoginData>> loginForHuaweiBindPhone(@Query("openId") String openId, @Query("unionId") String unionId,
                                                              @Query("code") String code, @Query("nickName") String nickName,
                                                              @Query("avatar") String avatar);

    @POST(LOGIN + "loginForAlipay.do")
    Observable<ResultBean<LoginData>> loginForAlipay(@Query("authCode") String authCode);

    @POST(LOGIN + "loginForPhone.do")
    Observable<ResultBean<LoginData>> loginForPhone(@Query("phone") String phone, @Query("code") String code);

    @POST(LOGIN + "loginForUmeng.do")
    Observable<ResultBean<LoginData>> loginForUmeng(@Query("umKey") String umKey, @Query("token") String token);

    /**
     * The Java parameter token is sent under the query name "syToken".
     */
    @POST(LOGIN + "loginForShanyan.do")
    Observable<ResultBean<LoginData>> loginForShanyan(@Query("syToken") String token);

    /**
     * Returns its payload as a plain string in data.
     */
    @GET(LOGIN + "getAuthInfo.do")
    Observable<ResultBean<String>> getAuthInfo();

    /**
     * Integer rather than int, so a null type leaves the parameter out of the request.
     */
    @POST(LOGIN + "sendPhoneCode.do")
    Observable<ResultBean<Boolean>> sendPhoneCode(@Query("phone") String phone, @Query("code") String code,
                                                  @Query("type") Integer type);

    /**
     * data is a boxed Boolean, so it may be null when the response omits it.
     */
    @GET(LOGIN + "checkUserLogin.do")
    Observable<ResultBean<Boolean>> checkUserLogin();

    @GET(LOGIN + "getPhone.do")
    Observable<ResultBean<PhoneData>> getPhone();

    @GET(LOGIN + "getUserInfo.do")
    Observable<ResultBean<UserInfo>> getUserInfo();

    /**
     * The only endpoint with a request body; Gson serializes UpdateUser into it as JSON.
     */
    @POST(LOGIN + "updateUserInfo.do")
    Observable<ResultBean<UserInfo>> updateUserInfo(@Body UpdateUser updateUser);

    /**
     * logout and removeUser send no parameters and both answer with LogoutData.
     */
    @POST(LOGIN + "logout.do")
    Observable<ResultBean<LogoutData>> logout();

    @POST(LOGIN + "removeUser.do")
    Observable<ResultBean<LogoutData>> removeUser();
}
