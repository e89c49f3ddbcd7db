package com.umeng.umverify.listener;

/** Stand-in for Umeng verify, one-key login (com.umeng.umsdk:uverify, not served): no carrier gateway here, so getting a token fails. */
public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
