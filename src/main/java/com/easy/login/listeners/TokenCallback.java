/*
 * Callback delivering a token string on success, or a code and message on failure.
 */
package com.easy.login.listeners;

public interface TokenCallback {
    void onSuccess(String token);

    void onFail(String code, String msg);
}
