/*
 * Callback for a login attempt: success with LoginData, or failure with code and message.
 */
package com.easy.login.listeners;

import com.easy.login.entity.LoginData;

public interface LoginListener {
    void onSuccess(LoginData data);

    void onFail(String errorCode, String errorMsg);

    /** 登录后是否刷新配置 */
    boolean refreshAdConfig();
}
