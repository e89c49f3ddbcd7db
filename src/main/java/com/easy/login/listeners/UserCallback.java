/*
 * Callback delivering UserInfo on success, or a code and message on failure.
 */
package com.easy.login.listeners;

import com.easy.login.entity.UserInfo;

public interface UserCallback {
    void onSuccess(UserInfo userInfo);

    void onFail(String code, String msg);
}
