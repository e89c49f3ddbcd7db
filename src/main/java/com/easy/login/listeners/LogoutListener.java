/*
 * Callback for a logout result: success with LogoutData, or failure with code and message.
 */
package com.easy.login.listeners;

import com.easy.login.entity.LogoutData;

public interface LogoutListener {
    void onSuccess(LogoutData data);

    void onFail(String errorCode, String errorMsg);

    /** 退出后是否刷新配置 */
    boolean refreshAdConfig();
}
