/*
 * Failure-only hook for HonorPay; errorCode is the SDK status code or "-1".
 */
package com.ixmebex.pay.listeners;

/** 荣耀支付回调 */
public interface HonorPayCallback {
    void onFail(String errorCode, String errorMsg);
}
