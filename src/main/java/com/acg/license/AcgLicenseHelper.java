/*
 * Keeps the signed-in account as JSON in an MMKV store and wraps LoginTool's WeChat login, logout
 * and account removal, each of which reports to a LicenseCallback with one of four codes. A
 * successful login saves the returned data. A successful logout or removal overwrites the data
 * with an empty string, which getLoginData reads as null. isLogin compares the stored token with
 * ConfigUtils' user token, so it turns false when either one changes.
 */
package com.acg.license;

import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.easy.login.LoginTool;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.listeners.LoginListener;
import com.easy.login.listeners.LogoutListener;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 账号助手：经 LoginTool 登录、退出、注销，并保存登录数据。
 * 已登录 = 保存的登录数据的 token 就是当前的用户 token。
 */
public class AcgLicenseHelper {
    /**
     * Logout and account removal both report through LOGOUT_SUCCESS and LOGOUT_FAIL, so the code
     * alone cannot tell those two actions apart.
     */
    public static final int LOGIN_SUCCESS = 1000008;
    public static final int LOGIN_FAIL = 1000009;
    public static final int LOGOUT_SUCCESS = 1000010;
    public static final int LOGOUT_FAIL = 1000011;
    private static final String KEY_LOGIN_DATA = "loginData";

    /**
     * Created eagerly when the class loads; getSingleInstance always returns this one object.
     */
    private static final AcgLicenseHelper INSTANCE = new AcgLicenseHelper();
    private final Gson gson = new Gson();

    private AcgLicenseHelper() {
    }

    public static AcgLicenseHelper getSingleInstance() {
        return INSTANCE;
    }

    /**
     * Opened by id on every access rather than held in a field.
     */
    private MMKV store() {
        return MMKV.mmkvWithID("acg_license", MMKV.SINGLE_PROCESS_MODE);
    }

    public boolean isLogin() {
        LoginData loginData = getLoginData();
        // Example: a stored token abc and a user token abc give true; an empty stored token gives
        // false even when the user token is empty too.
        return loginData != null && !TextUtils.isEmpty(loginData.getLoginToken())
                && TextUtils.equals(loginData.getLoginToken(), ConfigUtils.getUserToken());
    }

    /** 保存的登录数据，没有时为 null */
    public LoginData getLoginData() {
        String json = store().decodeString(KEY_LOGIN_DATA, null);
        // A missing key and the empty string left by saveLoginData(null) both give null; malformed
        // JSON makes Gson throw.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, LoginData.class);
    }

    public void saveLoginData(LoginData loginData) {
        // Null is stored as an empty string rather than removing the key.
        store().encode(KEY_LOGIN_DATA, loginData == null ? "" : gson.toJson(loginData));
    }

    /** 微信登录，成功为 LOGIN_SUCCESS */
    public void loginByWX(LicenseCallback callback) {
        LoginTool.getInstance().loginByWx(new LoginListener() {
            @Override
            public void onSuccess(LoginData data) {
                // Saved before the callback, so getLoginData called inside onResult already
                // returns the new data.
                saveLoginData(data);
                callback.onResult(LOGIN_SUCCESS, "登录成功");
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // The message joins the SDK's error code and its text with a colon.
                callback.onResult(LOGIN_FAIL, errorCode + ":" + errorMsg);
            }

            @Override
            public boolean refreshAdConfig() {
                return true;
            }
        });
    }

    /** 退出登录，成功为 LOGOUT_SUCCESS */
    public void logOut(LicenseCallback callback) {
        LoginTool.getInstance().logout(logoutListener(callback));
    }

    /** 注销账号，成功为 LOGOUT_SUCCESS */
    public void removeUser(LicenseCallback callback) {
        LoginTool.getInstance().removeUser(logoutListener(callback));
    }

    /**
     * Shared by logOut and removeUser: on success it clears the saved data first and then reports
     * LOGOUT_SUCCESS with an empty message.
     */
    private LogoutListener logoutListener(LicenseCallback callback) {
        return new LogoutListener() {
            @Override
            public void onSuccess(LogoutData data) {
                saveLoginData(null);
                callback.onResult(LOGOUT_SUCCESS, "");
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                callback.onResult(LOGOUT_FAIL, errorCode + ":" + errorMsg);
            }

            @Override
            public boolean refreshAdConfig() {
                return false;
            }
        };
    }
}
