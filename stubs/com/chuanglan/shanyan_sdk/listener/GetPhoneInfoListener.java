package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, not served): no carrier gateway here, so init fails. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
