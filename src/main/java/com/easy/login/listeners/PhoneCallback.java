/*
 * Callback for a phone lookup: success with PhoneData, or failure with code and message.
 */
package com.easy.login.listeners;

import com.easy.login.entity.PhoneData;

public interface PhoneCallback {
    void onSuccess(PhoneData phoneData);

    void onFail(String errorCode, String errorMsg);
}
