package com.common.operator.entity;

/**
 * 订购/退订结果, as the H5 page hands it to a bridge handler: {"code":0,"msg":"订购成功"}
 */
public class SubscribeResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
