/*
 * Receives one-tap login outcomes: LoginData on success, code and message on error, plus the
 * answer of refreshAdConfig.
 */
package com.easy.login.umeng;

import com.easy.login.entity.LoginData;

public interface UmLoginListener {
    void onSuccess(LoginData loginData);

    void onError(String errorCode, String errorMsg);

    boolean refreshAdConfig();

    /** 用户在授权页选择其他登录方式 */
    void changeLogin();
}
