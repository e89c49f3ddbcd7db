/*
 * Token callback with a third outcome, changeLogin, besides success and failure.
 */
package com.easy.login.listeners;

public interface UmTokenCallback {
    void onSuccess(String token);

    void onFail(String code, String msg);

    /** 用户在授权页选择其他登录方式 */
    void changeLogin();
}
