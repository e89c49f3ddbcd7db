/*
 * Listener for one payment's course: order creation, an optional QR code, success confirmed by the
 * server, failure, and an opt-in default hook for SDK success the server never confirmed.
 */
package com.ixmebex.pay.listeners;

import android.graphics.Bitmap;

/** 支付回调 */
public interface PayCallback {
    /** 订单已创建 */
    void onCreateOrder(String outTradeNo);

    /** 扫码订单：二维码地址和二维码图片 */
    void onQrOrder(String qrUrl, Bitmap qrBitmap);

    /** 服务端确认已支付 */
    void onSuccess(String outTradeNo);

    void onFail(String errorCode, String errorMsg);

    /** SDK 报告支付成功，但轮询次数用完服务端仍未确认 */
    default void onServicePayFail(String outTradeNo) {
    }
}
