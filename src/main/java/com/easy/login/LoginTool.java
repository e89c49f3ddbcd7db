/*
 * Runs every sign-in path the app offers: WeChat, QQ, Alipay, Huawei, Umeng one-key, Shanyan
 * one-key and phone plus SMS code. It also runs the backend account calls that go with them:
 * status check, profile read and update, logout and account removal. A login flow stores the
 * caller's LoginListener in the shared loginCallback field, gets a credential from the platform
 * SDK and exchanges it through ApiRetrofit on an io thread, observed on the main thread. On
 * success it saves the returned token with ConfigUtils.updateUserToken, may refresh remote config,
 * and then reports. init must run first, because it sets the activity reference and creates the
 * WeChat and QQ clients. The host must forward onActivityResult for QQ and Huawei and pass WeChat
 * auth codes to setAuthor.
 */
package com.easy.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.common.operator.entity.BusinessName;
import com.common.operator.entity.ModuleName;
import com.common.operator.utils.OperatorLogUtil;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.pay.R;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.easy.login.entity.AuthResult;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.PhoneData;
import com.easy.login.entity.ResultBean;
import com.easy.login.entity.UpdateUser;
import com.easy.login.entity.UserInfo;
import com.easy.login.entity.WXTokenBean;
import com.easy.login.entity.WXUserInfoBean;
import com.easy.login.listeners.LoginListener;
import com.easy.login.listeners.LogoutListener;
import com.easy.login.listeners.PhoneCallback;
import com.easy.login.listeners.RefreshConfigListener;
import com.easy.login.listeners.SendCallback;
import com.easy.login.listeners.StatusCallback;
import com.easy.login.listeners.TokenCallback;
import com.easy.login.listeners.UmTokenCallback;
import com.easy.login.listeners.UserCallback;
import com.easy.login.net.ApiRetrofit;
import com.easy.login.net.WeiXinApiRetrofit;
import com.easy.login.umeng.AuthPageConfig;
import com.easy.login.umeng.BaseUIConfig;
import com.easy.login.umeng.Constant;
import com.easy.login.umeng.UmLoginListener;
import com.easy.login.umeng.UmengConfig;
import com.easy.login.utils.DataUtils;
import com.easy.login.utils.LogUtils;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; the private constructor leaves every SDK
 * client and credential unset, so nothing works until init has been called with an activity and a
 * Builder.
 */
public class LoginTool {
    /**
     * Request code used both to launch the Huawei sign-in activity and to recognise its result in
     * onActivityResult; the QQ request codes are checked first there, so this value must differ
     * from them.
     */
    public static final int HUAWEI_REQUEST_LOGIN = 8808;  //华为授权参数
    private static final String TAG = "LoginTool";
    /**
     * Held weakly so the singleton does not keep the activity alive; get() can return null once
     * the activity is collected, and most flows pass that result straight to SDK calls, so init
     * should be repeated with the current activity.
     */
    private WeakReference<Activity> mActivity;
    /**
     * WeChat API client, created once in init and only when both wxAppId and wxAppSecret are
     * non-empty; while it is null every WeChat flow fails at once with -1001.
     */
    private IWXAPI mIwapi;
    private UmengConfig umengConfig;
    private String umKey;
    private String wxAppId;
    private String wxAppSecret;
    private String qqAppId;
    /**
     * Listener of the most recently started flow, shared by every login path; async callbacks read
     * this field when they fire, so starting a second login before the first finishes sends the
     * first flow's result to the second listener.
     */
    private LoginListener loginCallback;
    /**
     * Picks the backend endpoint in logApi for the WeChat path: true routes to
     * loginForLimitWechat, false to loginForWechat; only loginByLimitWx and loginByWx change it,
     * and wxAuthor leaves it as it was.
     */
    private boolean wxLimit = false;
    /**
     * When true, the WeChat profile step hands the raw profile and WeChat tokens to the listener
     * and skips the backend login entirely, so no user token is stored.
     */
    private boolean isWxAuthor = false;
    private Tencent mTencent;
    /**
     * Time in epoch milliseconds of the last SMS request that passed the throttle in
     * sendPhoneCode; starting at zero lets the first request through.
     */
    private long sendMsgTime = 0;

    /**
     * Umeng verify helper, listener and auth-page config are replaced together on every sdkInit
     * call; getLoginToken and the page close or release calls rely on all three coming from the
     * same call.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private UMTokenResultListener mTokenResultListener;
    private AuthPageConfig mUIConfig;

    /**
     * Message.what tag that marks an Alipay auth result posted from the worker thread in authV2 to
     * mHandler.
     */
    private static final int SDK_AUTH_FLAG = 232;
    /**
     * Kept after loginByHuawei so that logout and removeUser can call signOut on the same service;
     * it stays null if Huawei login was never started.
     */
    private AccountAuthService huaweiLoginService;

    /**
     * Created together with mTencent in init and used both for Tencent.login and for
     * Tencent.onActivityResultData, so QQ results reach the same handler whichever way they
     * arrive.
     */
    private QQLoginListener qqLoginListener;

    private LoginTool() {
    }

    /**
     * Second step of the Alipay flow: the signed auth string from loginByZfb is handed to the
     * Alipay SDK, and its result continues in mHandler and then loginForAlipay.
     */
    private void authV2(final String authInfo) {
        // A null auth string ends the flow with no callback to the listener.
        if (authInfo == null) {
            return;
        }
        Log.d(TAG, "authV2: " + authInfo);
        // AuthTask.authV2 blocks until the user finishes the Alipay screen, so it runs on a plain
        // new thread rather than on the main thread.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mActivity.get());
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                // The raw result map travels in msg.obj; mHandler is bound to the main looper, so
                // parsing and listener calls happen on the main thread.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中执行授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Last step of the Huawei flow: sends open id, union id, authorization code, display name and
     * avatar to the backend, which returns the app login.
     */
    private void getHuaweiLoginInfo(AuthAccount authAccount) {
        LogUtils.showLogD(TAG, "authAccount:" + authAccount);
        String authorizationCode = authAccount.getAuthorizationCode();
        try {
            // The authorization code is URL-encoded as UTF-8 before sending; if encoding throws,
            // the raw code is sent unchanged.
            authorizationCode = URLEncoder.encode(authorizationCode, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The network call runs on the io scheduler and its result is delivered on the Android
        // main thread, the same pattern every backend call in this class follows.
        ApiRetrofit.getInstance().loginForHuaweiBindPhone(authAccount.getOpenId(),
                authAccount.getUnionId(),
                authorizationCode,
                authAccount.getDisplayName(),
                authAccount.getAvatarUriString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Any transport or parsing error ends the flow with code -1 and a generic
                    // network message.
                    @Override
                    public void onError(Throwable e) {
                        if (loginCallback != null) {
                            loginCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<LoginData> data) {
                        if (loginCallback != null) {
                            // Success needs code 0 and a non-null payload; the login token is
                            // saved before the config refresh, and onSuccess fires only when
                            // refreshConfig reports finish.
                            if (data != null && data.getCode() == 0 && data.getData() != null) {
                                final LoginData loginData = data.getData();
                                ConfigUtils.updateUserToken(data.getData().getLoginToken());
                                refreshConfig(loginCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        loginCallback.onSuccess(loginData);
                                    }
                                });
                            } else {
                                // Any other response passes the server's own code and message on
                                // to the listener.
                                loginCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Returns the holder's instance, which the JVM creates on the first call and shares across all
     * threads.
     */
    public static LoginTool getInstance() {
        return LoginToolHolder.instance;
    }

    /**
     * Second step of the QQ flow: uses the token that QQLoginListener stored on mTencent to fetch
     * the union id, then moves on to the profile request in getQQUserInfo.
     */
    private void getQQUnionInfo(final String openID, final String accessToken) {
        QQToken qqToken = mTencent.getQQToken();
        UnionInfo unionInfo = new UnionInfo(mActivity.get(), qqToken);
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    // A response that is not a JSONObject throws a ClassCastException here, which
                    // lands in the catch below and is reported as code 102.
                    JSONObject jsonObj = (JSONObject) o;
                    String unionID = DataUtils.getJsonStr(jsonObj, "unionid");
                    getQQUserInfo(openID, accessToken, unionID);
                } catch (Exception e) {
                    if (loginCallback != null) {
                        loginCallback.onFail("102", "获取用户信息异常");
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (loginCallback != null) {
                    loginCallback.onFail("102", "获取用户信息异常");
                }
            }

            @Override
            public void onCancel() {
                if (loginCallback != null) {
                    loginCallback.onFail("108", "用户取消登录");
                }
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * Third step of the QQ flow: maps the QQ profile into UserInfo and passes it to logApi with
     * the QQ access token; the empty WeChat tokens and the non-empty QQ token make logApi choose
     * the QQ endpoint.
     */
    private void getQQUserInfo(final String openID, final String accessToken, final String unionid) {
        QQToken qqToken = mTencent.getQQToken();
        com.tencent.connect.UserInfo mUserInfo = new com.tencent.connect.UserInfo(mActivity.get(), qqToken);
        mUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    JSONObject jsonObject = (JSONObject) o;
                    // Operator logging happens only when its class is on the classpath, and its
                    // own exceptions are swallowed, so a logging failure never stops the login.
                    if (isSupportLog()) {
                        try {
                            OperatorLogUtil.sendLog("UserInfo.getUserInfo", ModuleName.LOGIN, BusinessName.QQ_LOGIN_USERINFO, "调用QQ登录SDK获取用户信息API", accessToken, o.toString(), "获取QQ用户信息成功", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without a listener the profile is fetched but no backend login follows.
                    if (loginCallback != null) {
                        UserInfo userInfo = new UserInfo();
                        Log.d("getQQUserInfo", "onComplete: " + jsonObject.toString());
                        userInfo.setNickName(DataUtils.getJsonStr(jsonObject, "nickname"));
                        // QQ reports gender as text; DataUtils.getQqGender converts it to the form
                        // UserInfo stores.
                        userInfo.setGender(DataUtils.getQqGender(DataUtils.getJsonStr(jsonObject, "gender")));
                        userInfo.setAvatar(DataUtils.getJsonStr(jsonObject, "figureurl"));
                        userInfo.setProvince(DataUtils.getJsonStr(jsonObject, "province"));
                        userInfo.setCity(DataUtils.getJsonStr(jsonObject, "city"));
                        userInfo.setCountry(DataUtils.getJsonStr(jsonObject, "country"));
                        logApi(userInfo, openID, accessToken, unionid, "", "");
                    }
                } catch (Exception e) {
                    LogUtils.showLogD("getQQUserInfo", "onComplete: ");
                    if (loginCallback != null) {
                        loginCallback.onFail("102", "获取用户信息异常");
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                // The failure is logged with the SDK error message before the listener hears code
                // 102.
                if (isSupportLog()) {
                    try {
                        OperatorLogUtil.sendLog("com.tencent.connect.UserInfo.getUserInfo", ModuleName.LOGIN, BusinessName.QQ_LOGIN_USERINFO, "调用QQ登录SDK获取用户信息API", accessToken, uiError.errorMessage, "获取QQ用户信息失败", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (loginCallback != null) {
                    loginCallback.onFail("102", "获取用户信息异常");
                }
            }

            @Override
            public void onCancel() {
                if (loginCallback != null) {
                    loginCallback.onFail("108", "用户取消登录");
                }
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }


    /**
     * Checks for the Huawei account class by reflection so the app can ship without that SDK;
     * logout and removeUser call this before touching huaweiLoginService.
     */
    public static boolean isSupportHuaweiLogin() {
        try {
            Class.forName("com.huawei.hms.support.account.service.AccountAuthService");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same reflection check for the operator log utility; it writes an error-level log line on
     * every call, and every sendLog call in this class is guarded by it.
     */
    public static boolean isSupportLog() {
        try {
            Class.forName("com.common.operator.utils.OperatorLogUtil");
            LogUtils.showLogE(TAG, "支持运营商支付");
            return true;
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "不支持运营商支付");
            return false;
        }
    }

    /**
     * Reflection check for the QQ SDK; init only creates mTencent when this returns true.
     */
    public static boolean isSupportQQLogin() {
        try {
            Class.forName("com.tencent.tauth.Tencent");
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Shared backend step for QQ and WeChat: picks the endpoint and sends the mapped profile. A
     * non-empty QQ token selects loginForQQ; otherwise wxLimit picks between the two WeChat
     * endpoints. For example, the WeChat path passes null as qqAccessToken, so isEmpty is true and
     * loginForWechat is used when wxLimit is false.
     */
    private void logApi(UserInfo userInfo, final String openid, final String qqAccessToken, final String unionid, final
    String wxAccessToken, final String wxRefreshToken) {
        // The nickname is URL-encoded as UTF-8; an empty nickname, or one whose encoding throws,
        // is sent as an empty string.
        String nickNameEncode = "";
        if (!TextUtils.isEmpty(userInfo.getNickName())) {
            try {
                nickNameEncode = URLEncoder.encode(userInfo.getNickName(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Observable<ResultBean<LoginData>> observable;

        if (!TextUtils.isEmpty(qqAccessToken)) {
            observable = ApiRetrofit.getInstance().loginForQQ(openid, qqAccessToken,
                    unionid, userInfo.getAvatar(), nickNameEncode, userInfo.getGender());
        } else {
            if (wxLimit) {
                observable = ApiRetrofit.getInstance().loginForLimitWechat(openid,
                        unionid, userInfo.getAvatar(), nickNameEncode, userInfo.getGender());
            } else {
                observable = ApiRetrofit.getInstance().loginForWechat(openid,
                        unionid, userInfo.getAvatar(), nickNameEncode, userInfo.getGender());
            }
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loginCallback != null) {
                            loginCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(final ResultBean<LoginData> data) {
                        if (loginCallback != null) {
                            if (data != null && data.getCode() == 0 && data.getData() != null) {
                                // Saves the login token, then copies the platform open id and
                                // WeChat tokens into the returned user info; on the QQ path the
                                // WeChat tokens are the empty strings passed from getQQUserInfo.
                                ConfigUtils.updateUserToken(data.getData().getLoginToken());
                                data.getData().getUserInfo().setOpenId(openid);
                                data.getData().getUserInfo().setWxAccessToken(wxAccessToken);
                                data.getData().getUserInfo().setWxRefreshToken(wxRefreshToken);
                                refreshConfig(loginCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        loginCallback.onSuccess(data.getData());
                                    }
                                });
                            } else {
                                loginCallback.onFail(data.getCode() + "", data.getMsg());
                                // After a backend rejection on the QQ path the local QQ session is
                                // ended; otherwise the next loginByQQ would find a valid session
                                // and fail with code 101.
                                if (!TextUtils.isEmpty(qqAccessToken) &&
                                        mTencent != null && mTencent.isSessionValid()) {
                                    mTencent.logout(mActivity.get());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Last step of the Alipay flow: trades the auth code taken from the SDK result for an app
     * login, then saves the token and refreshes config like the other login paths.
     */
    private void loginForAlipay(String authCode) {
        ApiRetrofit.getInstance().loginForAlipay(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loginCallback != null) {
                            loginCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(final ResultBean<LoginData> data) {
                        if (loginCallback != null) {
                            if (data != null && data.getCode() == 0 && data.getData() != null) {
                                ConfigUtils.updateUserToken(data.getData().getLoginToken());
                                refreshConfig(loginCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        loginCallback.onSuccess(data.getData());
                                    }
                                });
                            } else {
                                loginCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Main-looper handler created when the singleton is built; it only acts on SDK_AUTH_FLAG
     * messages, which authV2's worker thread posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    try {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        LogUtils.showLogD(TAG, "SDK_AUTH_FLAG: " + "resultStatus: " + resultStatus);
                        // 判断resultStatus 为9000且result_code
                        // 为200则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            //授权成功
                            String authCode = authResult.getAuthCode();
                            // Only the pair resultStatus 9000 and result code 200 leads to the
                            // backend exchange; every other pair is reported to the listener as a
                            // failure.
                            loginForAlipay(authCode);
                        } else {
                            if (loginCallback != null) {
                                try {
                                    // The failure carries the SDK's status and raw result; if
                                    // reading the result throws, the listener gets the generic -12
                                    // instead.
                                    loginCallback.onFail(resultStatus, authResult.getResult());
                                } catch (Exception e) {
                                    loginCallback.onFail("-12", "授权失败");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing the result map, including a null or
                        // malformed map, becomes code -12.
                        if (loginCallback != null) {
                            loginCallback.onFail("-12", "授权失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs the continuation after an optional remote-config reload. With isRefresh true it waits
     * for ConfigFactory.getConfig and then calls onFinish on error and on success alike, so a
     * config failure never blocks a login or logout result. With false it calls onFinish at once
     * on the calling thread.
     */
    private void refreshConfig(boolean isRefresh, final RefreshConfigListener refreshConfigListener) {
        if (isRefresh) {
            ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                @Override
                public void onError() {
                    refreshConfigListener.onFinish();
                }

                @Override
                public void onSuccess() {
                    refreshConfigListener.onFinish();
                }
            });
        } else {
            refreshConfigListener.onFinish();
        }
    }

    /**
     * Asks the backend whether the stored user token is still a logged-in session and passes the
     * server's boolean to the callback; with code 0 that value may be null.
     */
    public void checkUserLogin(final StatusCallback statusCallback) {
        ApiRetrofit.getInstance().checkUserLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (statusCallback != null) {
                            statusCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<Boolean> data) {
                        LogUtils.showLogD(TAG, "checkUserLogin: " + data);
                        if (statusCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                statusCallback.onSuccess(data.getData());
                            } else {
                                statusCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public LoginListener getLoginCallback() {
        return loginCallback;
    }

    /**
     * Reads the phone binding of the current user; the phone and one-key login paths also call it
     * after login to attach phone data.
     */
    public void getPhone(final PhoneCallback phoneCallback) {
        ApiRetrofit.getInstance().getPhone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<PhoneData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (phoneCallback != null) {
                            phoneCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<PhoneData> data) {
                        LogUtils.showLogD(TAG, "getPhone: " + data);
                        if (phoneCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                phoneCallback.onSuccess(data.getData());
                            } else {
                                phoneCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the Shanyan SDK chain init, then getPhoneInfo, then loginAuth, and moves on only when
     * init and getPhoneInfo return 1022 and loginAuth returns 1000. For example, 1022, 1022, then
     * 1000 with the JSON {"token":"t1"} calls onSuccess("t1"); any other code stops the chain at
     * that step with that code and result. A null callback returns before the SDK is touched.
     */
    public void getSyToken(String appId, final TokenCallback callback) {
        if (callback == null) {
            return;
        }
        OneKeyLoginManager.getInstance().init(mActivity.get(), appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            if (code == 1022) {
                                OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
                                    @Override
                                    public void getLoginTokenStatus(int code1, String result1) {
                                        if (code1 == 1000) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result1);
                                                // If the loginAuth result is not JSON or has no
                                                // token key, the JSONException skips the return, and
                                                // onFail receives 1000 and the raw result.
                                                String token = jsonObject.getString("token");
                                                callback.onSuccess(token);
                                                return;
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        callback.onFail(code1 + "", result1);
                                    }
                                });
                            } else {
                                callback.onFail(code + "", result);
                            }
                        }
                    });
                } else {
                    callback.onFail(code + "", result);
                }

            }
        });
    }

    /**
     * Gets a Umeng one-key token for the caller without a backend login: the token callback makes
     * sdkInit hand the token to callBack.onSuccess instead of running oneKeyLogin. Without a Umeng
     * config or auth key it returns silently. The empty onSuccess reflects that no LoginData is
     * ever produced on this path.
     */
    public void getUmToken(final UmTokenCallback callBack) {
        if (umengConfig == null || TextUtils.isEmpty(umengConfig.getAuthKey())) {
            return;
        }
        sdkInit(mActivity.get(), new UmLoginListener() {
            @Override
            public void onSuccess(LoginData loginData) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, errorMsg);
                }
            }

            @Override
            public boolean refreshAdConfig() {
                return false;
            }

            @Override
            public void changeLogin() {
                if (callBack != null) {
                    callBack.changeLogin();
                }
            }

        }, callBack);
        // The token request starts only after sdkInit has replaced the helper and configured the
        // auth page it shows.
        mPhoneNumberAuthHelper.getLoginToken(mActivity.get(), 3000);
    }

    /**
     * Reads the current user's profile from the backend; code 0 passes the payload through even
     * when it is null.
     */
    public void getUserInfo(final UserCallback userCallback) {
        ApiRetrofit.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (userCallback != null) {
                            userCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<UserInfo> data) {
                        LogUtils.showLogD(TAG, "getUserInfo: " + data);
                        if (userCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                userCallback.onSuccess(data.getData());
                            } else {
                                userCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public String getWxAppId() {
        return wxAppId;
    }

    /**
     * Stores the activity weakly and copies the Builder values. The WeChat and QQ clients are
     * created only while their fields are null, so a later init with another app id updates
     * wxAppId or qqAppId but keeps the first client. The Umeng config is taken only when umKey is
     * non-empty, and Umeng is initialised once with the app channel. Exceptions in the Umeng part
     * are swallowed.
     */
    public void init(Activity activity, Builder builder) {
        mActivity = new WeakReference<>(activity);
        wxAppId = builder.wxAppId;
        wxAppSecret = builder.wxAppSecret;
        qqAppId = builder.qqAppId;
        umKey = builder.umKey;
        // The debug-log switch is static in LogUtils, so the last init call decides it for the
        // whole process.
        LogUtils.isShowDebugLog = builder.isDebug;
        if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(wxAppSecret) && mIwapi == null) {
            // registerApp ties the WeChat client to wxAppId; loginByWx, loginByLimitWx and
            // wxAuthor all depend on this client.
            mIwapi = WXAPIFactory.createWXAPI(activity, wxAppId, true);
            mIwapi.registerApp(wxAppId);
        }
        if (isSupportQQLogin() && !TextUtils.isEmpty(qqAppId) && mTencent == null) {
            mTencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());
            qqLoginListener = new QQLoginListener();
        }

        try {
            if (!TextUtils.isEmpty(umKey)) {
                // When umKey is empty the umengConfig field keeps whatever setUmengConfig or an
                // earlier init stored.
                umengConfig = builder.umengConfig;
                if (umengConfig != null && umengConfig.getAuthKey() != null) {
                    if (!UMConfigure.isInit) {
                        UMConfigure.init(activity, umKey, ConfigUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Starts Huawei sign-in with an authorization-code request; the result returns through the
     * host's onActivityResult with HUAWEI_REQUEST_LOGIN and is finished by getHuaweiLoginInfo.
     */
    public void loginByHuawei(LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (mActivity != null) {
            AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setAuthorizationCode()
                    .createParams();
            huaweiLoginService = AccountAuthManager.getService(mActivity.get(), authParams);
            mActivity.get().startActivityForResult(huaweiLoginService.getSignInIntent(), HUAWEI_REQUEST_LOGIN);
        } else {
            if (loginCallback != null) {
                // mActivity is null only when init has not run yet, so the listener gets 1004 and
                // no Huawei screen opens.
                loginCallback.onFail("1004", "需要的activity上下文为空，请检查是否正确初始化");
            }
        }

    }

    /**
     * Starts WeChat login in the mode that uses loginForLimitWechat; the WeChat app returns an
     * auth code, which must be passed to setAuthor to continue the flow.
     */
    public void loginByLimitWx(LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        // A missing secret or client fails with -1001 and a missing WeChat app with 2001, both
        // before any flag changes.
        if (TextUtils.isEmpty(wxAppSecret) || mIwapi == null) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        if (!mIwapi.isWXAppInstalled()) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("2001", "未安装微信");
            }
            return;
        }
        // Sets the endpoint choice and clears isWxAuthor so the profile step goes on to a backend
        // login.
        wxLimit = true;
        isWxAuthor = false;
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is needed so the token obtained in setAuthor can read the
        // profile in the private getUserInfo.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIwapi.sendReq(req);
    }

    /**
     * 通过手机号登录
     *
     * @param phone
     * @param code
     */
    public void loginByPhone(String phone, String code, final LoginListener loginCallback) {
        // The phone number is RSA-encrypted with the public key before it is sent and the SMS code
        // is sent as given. After a successful login the config refresh runs, then getPhone; if
        // the phone lookup fails the login is still reported as successful, just without phone
        // data.
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            Log.e(TAG, "Login need phone and code ");
            if (loginCallback != null) {
                loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        String rsaPhone = RsaEncryptUtils.rsaEncryptByPublicKey(phone);
        ApiRetrofit.getInstance().loginForPhone(rsaPhone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginTool.this.loginCallback != null) {
                            LoginTool.this.loginCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<LoginData> data) {
                        LogUtils.showLogD(TAG, "loginByPhone: " + data);
                        if (LoginTool.this.loginCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                // The token is saved before the refresh; the listener is read from
                                // the field each time, so it is the one set by the most recent
                                // flow.
                                ConfigUtils.updateUserToken(data.getData().getLoginToken());
                                final LoginData loginData = data.getData();
                                refreshConfig(LoginTool.this.loginCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        getPhone(new PhoneCallback() {
                                            @Override
                                            public void onFail(String errorCode, String errorMsg) {
                                                LoginTool.this.loginCallback.onSuccess(loginData);
                                            }

                                            @Override
                                            public void onSuccess(PhoneData phoneData) {
                                                // The phone data is attached to the same LoginData
                                                // object that the listener receives.
                                                loginData.setPhoneData(phoneData);
                                                LoginTool.this.loginCallback.onSuccess(loginData);
                                            }
                                        });
                                    }
                                });
                            } else {
                                LoginTool.this.loginCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Starts QQ login; the result arrives through QQLoginListener, either directly or by way of
     * onActivityResult. A session that is still valid is refused with 101 instead of logging in
     * again.
     */
    public void loginByQQ(LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(qqAppId) || mTencent == null) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        // The installed-QQ check is skipped when init has not set mActivity; the login call below
        // then receives a null activity.
        if (mActivity != null && !mTencent.isQQInstalled(mActivity.get())) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("2002", "未安装QQ");
            }
            return;
        }
        if (!mTencent.isSessionValid()) {
            // get_simple_userinfo is the permission scope requested from QQ; the profile call in
            // getQQUserInfo depends on it.
            mTencent.login(this.mActivity.get(), "get_simple_userinfo", qqLoginListener);
        } else {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("101", "用户已登录");
            }
        }
    }

    /**
     * 一键登录
     *
     * @param loginCallback
     */
    public void loginByUmOneKey(UmLoginListener loginCallback) {
        // Opens the Umeng one-key auth page; the null token callback makes sdkInit pass a
        // successful token to oneKeyLogin, whose result reaches the given UmLoginListener. It
        // returns silently without a Umeng config or auth key and does not touch loginCallback
        // itself.
        if (umengConfig == null || TextUtils.isEmpty(umengConfig.getAuthKey())) {
            return;
        }
        sdkInit(mActivity.get(), loginCallback, null);
        mPhoneNumberAuthHelper.getLoginToken(mActivity.get(), 3000);
    }


    /**
     * Starts the standard WeChat login; same checks and request as loginByLimitWx except that
     * wxLimit is cleared, so logApi later picks loginForWechat.
     */
    public void loginByWx(LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(wxAppSecret) || mIwapi == null) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        if (!mIwapi.isWXAppInstalled()) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("2001", "未安装微信");
            }
            return;
        }
        wxLimit = false;
        isWxAuthor = false;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIwapi.sendReq(req);
    }

    /**
     * Starts Alipay login: the backend supplies a signed auth string and authV2 opens the Alipay
     * SDK with it. A null listener returns before anything is stored.
     */
    public void loginByZfb(final LoginListener loginCallback) {
        if (loginCallback == null) {
            return;
        }
        this.loginCallback = loginCallback;
        ApiRetrofit.getInstance().getAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This path reports a network failure as -10, not the -1 used elsewhere.
                        LoginTool.this.loginCallback.onFail("-10", "网络异常");
                    }

                    @Override
                    public void onNext(ResultBean<String> data) {
                        // Only code 0 with a non-empty auth string leads to the SDK step;
                        // everything else passes the server code and message through.
                        if (data.getCode() == 0 && !TextUtils.isEmpty(data.getData())) {
                            authV2(data.getData());
                        } else {
                            LoginTool.this.loginCallback.onFail(data.getCode() + "", data.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the local QQ session and Huawei sign-in first, then logs out on the server. Code 0
     * stores the default token from the response and may refresh config. Code 1 clears the token,
     * re-runs config init and reports whatever token ConfigUtils holds afterwards. Any other code
     * fails.
     */
    public void logout(final LogoutListener logoutListener) {
        if (isSupportQQLogin()) {
            if (mTencent != null && mTencent.isSessionValid()) {
                mTencent.logout(mActivity.get());
            }
        }
        if (isSupportHuaweiLogin()) {
            if (huaweiLoginService != null) {
                huaweiLoginService.signOut();
            }
        }
        ApiRetrofit.getInstance().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LogoutData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (logoutListener != null) {
                            logoutListener.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(final ResultBean<LogoutData> data) {
                        LogUtils.showLogD(TAG, "logout: " + data);
                        if (logoutListener != null) {
                            if (data != null && data.getCode() == 0) {
                                //清空用户token并刷新配置
                                ConfigUtils.updateUserToken(data.getData().getDefaultToken());
                                refreshConfig(logoutListener.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        logoutListener.onSuccess(data.getData());
                                    }
                                });
                            } else if (data != null && data.getCode() == 1) {
                                // With code 1 no default token comes back, so the token is cleared
                                // and initConfig runs; the listener gets a LogoutData built from
                                // the token that initConfig leaves in ConfigUtils.
                                ConfigUtils.updateUserToken("");
                                ConfigFactory.getInstance().initConfig(new FactoryCallBack() {
                                    @Override
                                    public void onError() {
                                        logoutListener.onFail(data.getCode() + "", data.getMsg());
                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogoutData logoutData = new LogoutData();
                                        logoutData.setDefaultToken(ConfigUtils.getUserToken());
                                        logoutListener.onSuccess(logoutData);
                                    }
                                });
                            } else {
                                logoutListener.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The host activity must forward its results here. QQ request codes go to the Tencent helper
     * with qqLoginListener. The Huawei code parses the sign-in task; without a current
     * loginCallback the Huawei result is dropped. Any other request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            //登录回调
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        } else if (requestCode == HUAWEI_REQUEST_LOGIN) {
            if (loginCallback == null) {
                return;
            }
            try {
                Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
                if (authAccountTask.isSuccessful()) {
                    AuthAccount authAccount = authAccountTask.getResult();
                    getHuaweiLoginInfo(authAccount);
                } else {
                    // A failed task is expected to carry an ApiException; if it does not, the cast
                    // throws and the catch below reports 1005.
                    ApiException apiException = (ApiException) authAccountTask.getException();
                    LogUtils.showLogD(TAG, "sign in failed:" + apiException.getStatusCode() + " " + apiException.getMessage());
                    loginCallback.onFail(apiException.getStatusCode() + "", apiException.getMessage());
                }
            } catch (Exception e) {
                loginCallback.onFail("1005", "解析华为登录信息失败");
            }
        }
    }

    /**
     * Keeps the stored umKey by passing an empty key, which the three-argument overload ignores.
     */
    public void oneKeyLogin(String loginToken, LoginListener loginCallback) {
        oneKeyLogin(loginToken, "", loginCallback);
    }

    /**
     * Exchanges a Umeng one-key token for an app login. A non-empty umKey argument replaces the
     * stored key for all later calls. The token and the resulting key are both required; a missing
     * one gives -1001.
     */
    public void oneKeyLogin(String loginToken, String umKey, LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (!TextUtils.isEmpty(umKey)) {
            this.umKey = umKey;
        }
        if (TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(this.umKey)) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        ApiRetrofit.getInstance().loginForUmeng(this.umKey, loginToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginTool.this.loginCallback != null) {
                            LoginTool.this.loginCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<LoginData> data) {
                        LogUtils.showLogD(TAG, "oneKeyLogin: " + data);
                        if (LoginTool.this.loginCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                // Same finish as loginByPhone: save the token, refresh config,
                                // then try to attach phone data, and report success whether or not
                                // getPhone succeeds.
                                ConfigUtils.updateUserToken(data.getData().getLoginToken());
                                LoginData loginData = data.getData();
                                refreshConfig(LoginTool.this.loginCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        getPhone(new PhoneCallback() {
                                            @Override
                                            public void onFail(String s, String s1) {
                                                LoginTool.this.loginCallback.onSuccess(loginData);
                                            }

                                            @Override
                                            public void onSuccess(PhoneData phoneData) {
                                                loginData.setPhoneData(phoneData);
                                                LoginTool.this.loginCallback.onSuccess(loginData);
                                            }
                                        });
                                    }
                                });

                            } else {
                                LoginTool.this.loginCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shanyan one-key login in two stages: the token argument is handed to getSyToken as its
     * appId, and the token that the SDK returns is then exchanged by syLogin. The callbacks read
     * loginCallback when they fire, so they report to whichever flow set it last.
     */
    public void oneKeySyLogin(String token, LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(token)) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        getSyToken(token, new TokenCallback() {
            @Override
            public void onFail(String code, String msg) {
                LoginTool.this.loginCallback.onFail(code, msg);
            }

            @Override
            public void onSuccess(String token) {
                LoginTool.this.syLogin(token, LoginTool.this.loginCallback);
            }
        });
    }

    /**
     * Deletes the account on the server after ending the local QQ session and Huawei sign-in, as
     * logout does. Code 0 stores the default token returned and may refresh config; unlike logout
     * there is no separate code-1 handling, so every other code fails.
     */
    public void removeUser(final LogoutListener removeCallback) {
        if (isSupportQQLogin()) {
            if (mTencent != null && mTencent.isSessionValid()) {
                mTencent.logout(mActivity.get());
            }
        }
        if (isSupportHuaweiLogin()) {
            if (huaweiLoginService != null) {
                huaweiLoginService.signOut();
            }
        }
        ApiRetrofit.getInstance().removeUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LogoutData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (removeCallback != null) {
                            removeCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(final ResultBean<LogoutData> data) {
                        LogUtils.showLogD(TAG, "removeUser: " + data);
                        if (removeCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                //清空用户token并刷新配置
                                ConfigUtils.updateUserToken(data.getData().getDefaultToken());
                                refreshConfig(removeCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        removeCallback.onSuccess(data.getData());
                                    }
                                });
                            } else {
                                removeCallback.onFail(data.getCode() + "", data.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds the Umeng verify helper with a new token listener, sets the auth key, gives the
     * slogan a default and configures a full-portrait auth page. umengConfig must be non-null
     * here; both public callers check it first. Code 600000 closes the page and releases the UI
     * config; failures close it too.
     */
    public void sdkInit(Context context, final UmLoginListener callBack, final UmTokenCallback tokenCallback) {
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context, mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.i("sdkInit", "sdkInit：" + s);
                // code stays empty if parsing fails; the exception is then swallowed, and neither
                // callback nor page close runs.
                String code = "";
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    code = tokenRet.getCode();
                    // 600001：授权页唤起成功
                    if ("600001".equals(code)) {
                        Log.i("TAG", "唤起授权页成功：");
                        JSONObject params = new JSONObject();
                        try {
                            // umKey is recorded only for the operator log entry of the page-opened
                            // event.
                            params.put("umKey", umKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isSupportLog()) {
                            try {
                                OperatorLogUtil.sendLog("UMVerifyHelper.getLoginToken", ModuleName.LOGIN, BusinessName.OPEN_UM_LOGIN, "调用友盟一键登录拉起用户授权页面", params.toString(), s, "友盟一键登录拉起用户授权成功", null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 600000：获取token成功
                    if ("600000".equals(code)) {
                        Log.i("TAG", "获取token成功：" + s);
                        final String token = tokenRet.getToken();
                        // A token callback, from getUmToken, receives the raw token; without one,
                        // from loginByUmOneKey, the token goes straight into oneKeyLogin.
                        if (tokenCallback != null) {
                            tokenCallback.onSuccess(token);
                        } else {
                            // oneKeyLogin stores this adapter in loginCallback, so its result
                            // reaches the UmLoginListener, and refreshAdConfig defaults to false
                            // when no listener was given.
                            oneKeyLogin(token, new LoginListener() {
                                @Override
                                public void onSuccess(LoginData data) {
                                    if (callBack != null) {
                                        callBack.onSuccess(data);
                                    }
                                }

                                @Override
                                public void onFail(String errorCode, String errorMsg) {
                                    if (callBack != null) {
                                        callBack.onError(errorCode, errorMsg);
                                    }
                                }

                                @Override
                                public boolean refreshAdConfig() {
                                    if (callBack != null) {
                                        return callBack.refreshAdConfig();
                                    }
                                    return false;
                                }
                            });
                        }
                        // The page is closed and the UI config released only for the token-success
                        // code; other success codes such as the page-opened event leave it open.
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.d("onTokenFailed", "onTokenFailed: " + s);
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // If the failure JSON cannot be parsed, no error reaches the listener, but the
                    // auth page is still closed below.
                    if (callBack != null) {
                        callBack.onError(tokenRet.getCode(), tokenRet.getMsg());
                    }

                } catch (Exception e) {

                }
                mPhoneNumberAuthHelper.quitLoginPage();
                mUIConfig.release();
            }
        });

        mPhoneNumberAuthHelper.setAuthSDKInfo(umengConfig.getAuthKey());
        // Defaulting the slogan to the app name writes into the shared umengConfig, so the value
        // stays for every later sdkInit call.
        if (TextUtils.isEmpty(umengConfig.getSloganText())){
            umengConfig.setSloganText(context.getString(R.string.app_name));
        }
        // The UI config receives the same helper and listener, so its page actions can reach
        // callBack, such as changeLogin in getUmToken.
        mUIConfig = BaseUIConfig.init(Constant.UI_TYPE.FULL_PORT, mActivity.get(), umengConfig, mPhoneNumberAuthHelper, callBack);

        mUIConfig.configAuthPage();
    }

    /**
     * Requests an SMS code for a phone number; both fields are required, and the number is
     * RSA-encrypted as in loginByPhone. Requests are throttled to one per 50 seconds. Success
     * needs code 0 and a true payload; code 0 with false or null becomes 1003.
     */
    public void sendPhoneCode(String phone, String code, Integer type, final SendCallback sendCallback) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            if (sendCallback != null) {
                sendCallback.onFail("-1001", "缺少必填参数");
            }
            return;
        }
        // Throttle check: with sendMsgTime at 100000, any call before 150000 fails with -1002 and
        // sends nothing.
        if (System.currentTimeMillis() < sendMsgTime + 50 * 1000) {
            LogUtils.showLogD(TAG, "发送验证码过于频繁");
            if (sendCallback != null) {
                sendCallback.onFail("-1002", "发送验证码过于频繁");
            }
            return;
        }
        // The time is recorded before the request goes out, so a failed network call still starts
        // the 50-second wait.
        sendMsgTime = System.currentTimeMillis();
        String rsaPhone = RsaEncryptUtils.rsaEncryptByPublicKey(phone);
        ApiRetrofit.getInstance().sendPhoneCode(rsaPhone, code, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (sendCallback != null) {
                            sendCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<Boolean> data) {
                        LogUtils.showLogD(TAG, "sendPhoneCode: " + data);
                        if (sendCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                if (data.getData() != null && data.getData()) {
                                    sendCallback.onSuccess();
                                } else {
                                    sendCallback.onFail("1003", "发送失败");
                                }
                            } else {
                                sendCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Continues every WeChat flow once the app has the auth code from WeChat: trades the code, app
     * id and secret for an access token, then fetches the profile in the private getUserInfo. With
     * no app id or secret it returns and no callback runs.
     */
    public void setAuthor(final String authData) {
        if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(wxAppSecret)) {
            return;
        }
        WeiXinApiRetrofit.getInstance().getWXAccessToken(wxAppId, wxAppSecret, authData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isSupportLog()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("appId", wxAppId);
                                jsonObject.put("code", authData);
                                jsonObject.put("grant_type", "grant_type");
                                OperatorLogUtil.sendLog("https://api.weixin.qq.com/sns/oauth2/access_token", ModuleName.LOGIN, BusinessName.WX_LOGIN_TOKEN, "微信登录调用微信授权接口", jsonObject.toString(), e.getMessage(), "微信登录微信授权接口失败", null);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (loginCallback != null) {
                            loginCallback.onFail("103", "获取授权信息异常");
                        }
                    }

                    @Override
                    public void onNext(WXTokenBean wxTokenBean) {
                        if (isSupportLog()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("appId", wxAppId);
                                jsonObject.put("code", authData);
                                jsonObject.put("grant_type", "grant_type");
                                Gson gson = new Gson();
                                OperatorLogUtil.sendLog("https://api.weixin.qq.com/sns/oauth2/access_token", ModuleName.LOGIN, BusinessName.WX_LOGIN_TOKEN, "微信登录调用微信授权接口", jsonObject.toString(), gson.toJson(wxTokenBean), "微信登录微信授权接口成功", null);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // A null response or one without an access token fails; in the second case
                        // the WeChat error code and message are passed through.
                        if (wxTokenBean != null) {
                            if (!TextUtils.isEmpty(wxTokenBean.getAccess_token())) {
                                // The refresh token goes with the access token so that it can
                                // reach UserInfo on the wxAuthor path or after the backend login.
                                getUserInfo(wxTokenBean.getAccess_token(), wxTokenBean.getOpenid(), wxTokenBean.getRefresh_token());
                            } else {
                                if (loginCallback != null) {
                                    loginCallback.onFail(wxTokenBean.getErrcode(), wxTokenBean.getErrmsg());
                                }
                            }
                        } else {
                            if (loginCallback != null) {
                                loginCallback.onFail("103", "获取授权信息异常");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the config read by getUmToken, loginByUmOneKey and sdkInit; a later init with a
     * non-empty umKey replaces it with the Builder's value.
     */
    public void setUmengConfig(UmengConfig config) {
        umengConfig = config;
    }

    /**
     * Exchanges a Shanyan token for an app login; it is called by oneKeySyLogin and can also be
     * called directly with a token the caller already has. The finish is the same as oneKeyLogin:
     * save the token, refresh config, then attach phone data when getPhone succeeds.
     */
    public void syLogin(String token, LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(token)) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        ApiRetrofit.getInstance().loginForShanyan(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginTool.this.loginCallback != null) {
                            LoginTool.this.loginCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<LoginData> data) {
                        LogUtils.showLogD(TAG, "oneKeyLogin: " + data);
                        if (LoginTool.this.loginCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                ConfigUtils.updateUserToken(data.getData().getLoginToken());
                                final LoginData loginData = data.getData();
                                refreshConfig(LoginTool.this.loginCallback.refreshAdConfig(), new RefreshConfigListener() {
                                    @Override
                                    public void onFinish() {
                                        getPhone(new PhoneCallback() {
                                            @Override
                                            public void onFail(String s, String s1) {
                                                LoginTool.this.loginCallback.onSuccess(loginData);
                                            }

                                            @Override
                                            public void onSuccess(PhoneData phoneData) {
                                                loginData.setPhoneData(phoneData);
                                                LoginTool.this.loginCallback.onSuccess(loginData);
                                            }
                                        });
                                    }
                                });

                            } else {
                                LoginTool.this.loginCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the changed profile to the backend and returns the profile the server gives back.
     */
    public void updateUserInfo(UpdateUser updateUser, final UserCallback userCallback) {
        ApiRetrofit.getInstance().updateUserInfo(updateUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (userCallback != null) {
                            userCallback.onFail("-1", "网络异常请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<UserInfo> data) {
                        if (userCallback != null) {
                            if (data != null && data.getCode() == 0) {
                                userCallback.onSuccess(data.getData());
                            } else {
                                userCallback.onFail(data.getCode() + "", data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts a WeChat authorization that ends at the WeChat profile, not at an app login:
     * isWxAuthor makes the profile step return the profile and tokens to the listener. wxLimit
     * keeps its previous value.
     */
    public void wxAuthor(final LoginListener loginCallback) {
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(wxAppSecret) || mIwapi == null) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("-1001", "缺少必要参数");
            }
            return;
        }
        if (!mIwapi.isWXAppInstalled()) {
            if (this.loginCallback != null) {
                this.loginCallback.onFail("2001", "未安装微信");
            }
            return;
        }
        isWxAuthor = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIwapi.sendReq(req);
    }

    /**
     * Reads the WeChat profile with the access token and maps it into UserInfo. In wxAuthor mode
     * the listener gets a LoginData holding only that profile, and no app token is saved.
     * Otherwise logApi runs with the profile's own openid, a null QQ token and the WeChat tokens,
     * so a WeChat endpoint is chosen.
     */
    private void getUserInfo(final String wxAccessToken, final String openId, final String wxRefreshToken) {
        WeiXinApiRetrofit.getInstance().getWXUserInfo(wxAccessToken, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isSupportLog()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("wxAccessToken", wxAccessToken);
                                jsonObject.put("openId", openId);
                                OperatorLogUtil.sendLog("https://api.weixin.qq.com/sns/userinfo", ModuleName.LOGIN, BusinessName.WX_LOGIN_USERINFO, "微信登录调用微信获取获取信息接口", jsonObject.toString(), e.getMessage(), "微信登录获取用户信息失败", null);
                            } catch (JSONException ex) {
                                e.printStackTrace();
                            }
                        }
                        if (loginCallback != null) {
                            loginCallback.onFail("102", "获取用户信息异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(WXUserInfoBean wxUserInfoBean) {
                        if (isSupportLog()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("wxAccessToken", wxAccessToken);
                                jsonObject.put("openId", openId);
                                Gson gson = new Gson();
                                OperatorLogUtil.sendLog("https://api.weixin.qq.com/sns/userinfo", ModuleName.LOGIN, BusinessName.WX_LOGIN_USERINFO, "微信登录调用微信获取获取信息接口", jsonObject.toString(), gson.toJson(wxUserInfoBean), "微信登录获取用户信息成功", null);


                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Both a listener and a profile are needed; when either is missing, the
                        // flow stops here with no callback.
                        if (loginCallback != null && wxUserInfoBean != null) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setNickName(wxUserInfoBean.getNickname());
                            // WeChat sends gender as a number; DataUtils.getWxGender turns it into
                            // the form UserInfo stores.
                            userInfo.setGender(DataUtils.getWxGender(wxUserInfoBean.getSex()));
                            userInfo.setAvatar(wxUserInfoBean.getHeadimgurl());
                            userInfo.setProvince(wxUserInfoBean.getProvince());
                            userInfo.setCity(wxUserInfoBean.getCity());
                            userInfo.setCountry(wxUserInfoBean.getCountry());
                            userInfo.setUnionid(wxUserInfoBean.getUnionid());
                            if (isWxAuthor) {
                                userInfo.setOpenId(openId);
                                userInfo.setWxAccessToken(wxAccessToken);
                                userInfo.setWxRefreshToken(wxRefreshToken);
                                LoginData loginData = new LoginData();
                                loginData.setUserInfo(userInfo);
                                loginCallback.onSuccess(loginData);
                            } else {
                                logApi(userInfo, wxUserInfoBean.getOpenid(), null, wxUserInfoBean.getUnionid(), wxAccessToken, wxRefreshToken);
                            }

                        }
                    }
                });
    }

    /**
     * Handles the Tencent.login result. It reads openid, access_token and expires_in and stores
     * them on mTencent, because the UnionInfo and UserInfo calls that follow take their token from
     * mTencent.getQQToken. It then starts getQQUnionInfo. A missing key throws JSONException,
     * which is reported as 103.
     */
    private class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            try {
                JSONObject jsonObject = (JSONObject) o;
                String openID = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                mTencent.setOpenId(openID);
                // expires_in is passed on as the string the SDK returned; setAccessToken is what
                // makes isSessionValid true for the next loginByQQ check.
                mTencent.setAccessToken(accessToken, expires);
                if (isSupportLog()) {
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("appId", qqAppId);
                        jsonObject1.put("type", "get_simple_userinfo");
                        OperatorLogUtil.sendLog("Tencent.login", ModuleName.LOGIN, BusinessName.QQ_LOGIN_TOKEN, "调用QQ登录SDK获取授权access_token API", jsonObject1.toString(), o.toString(), "获取用户授权access_token成功", null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                getQQUnionInfo(openID, accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
                if (loginCallback != null) {
                    loginCallback.onFail("103", "获取授权信息异常");
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (isSupportLog()) {
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("appId", qqAppId);
                    jsonObject1.put("type", "get_simple_userinfo");
                    OperatorLogUtil.sendLog("Tencent.login", ModuleName.LOGIN, BusinessName.QQ_LOGIN_TOKEN, "调用QQ登录SDK的登录API获取授权access_token", jsonObject1.toString(), uiError.errorMessage, "获取用户授权access_token失败", null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // An SDK error in the authorization step is reported as 103, unlike the later profile
            // steps, which use 102.
            if (loginCallback != null) {
                loginCallback.onFail("103", "获取授权信息异常");
            }
        }

        @Override
        public void onCancel() {
            if (loginCallback != null) {
                loginCallback.onFail("108", "用户取消登录");
            }
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Holder idiom: the instance is created when this nested class is first loaded, in
     * getInstance, and class loading makes that creation happen only once.
     */
    private static class LoginToolHolder {
        private static final LoginTool instance = new LoginTool();
    }

    /**
     * Plain settings holder: the fields are public and init reads them directly, with nothing
     * checked until then. Missing WeChat or QQ values simply leave those clients uncreated.
     */
    public static class Builder {
        public String wxAppId;
        public String wxAppSecret;
        public String qqAppId;
        public String umKey;
        public boolean isDebug;
        public UmengConfig umengConfig;

        public Builder() {

        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setUmKey(String key) {
            this.umKey = key;
            return this;
        }

        public Builder setUmengConfig(UmengConfig param) {
            this.umengConfig = param;
            return this;
        }

        public Builder setWxAppId(String id) {
            this.wxAppId = id;
            return this;
        }

        public Builder setWxAppSecret(String secret) {
            this.wxAppSecret = secret;
            return this;
        }
    }

}
