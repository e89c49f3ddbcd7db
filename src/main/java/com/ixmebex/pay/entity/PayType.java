package com.ixmebex.pay.entity;

/** 支付方式，value 为下单接口的 payType */
public enum PayType {
    ALI(1), WX_CHAT(2);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
