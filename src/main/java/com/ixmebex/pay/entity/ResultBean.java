/*
 * Response envelope holding a status code, message and typed payload; it has only getters, so the
 * JSON converter fills the fields.
 */
package com.ixmebex.pay.entity;

/** 支付接口的统一返回：code 为 0 表示请求成功 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
