/*
 * Failure-only hook for HuaweiPay; errorCode is the SDK status code or "-1".
 */
package com.ixmebex.pay.listeners;

/** 华为支付回调 */
public interface HuaweiPayCallback {
    void onFail(String errorCode, String errorMsg);
}
