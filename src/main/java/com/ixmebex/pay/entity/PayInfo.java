package com.ixmebex.pay.entity;

/** 下单结果：SDK 支付用 orderInfo，扫码支付用 qrCodeUrl */
public class PayInfo {
    private String orderInfo;
    private String outTradeNo;
    private String qrCodeUrl;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
