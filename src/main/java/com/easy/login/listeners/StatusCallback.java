/*
 * Reports a boxed login-state Boolean, which may be null, or a failure with code and message.
 */
package com.easy.login.listeners;

public interface StatusCallback {
    void onSuccess(Boolean isLogin);

    void onFail(String errorCode, String errorMsg);
}
