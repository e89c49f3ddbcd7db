/*
 * Callback with no payload: plain success, or failure with code and message.
 */
package com.easy.login.listeners;

public interface SendCallback {
    void onSuccess();

    void onFail(String errorCode, String errorMsg);
}
