package com.ixmebex.pay.entity;

/** 订单状态：code 为请求状态，data 为 0 表示已支付 */
public class PayStatusBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PayStatusBean{code=" + code + ", data=" + data + "}";
    }
}
