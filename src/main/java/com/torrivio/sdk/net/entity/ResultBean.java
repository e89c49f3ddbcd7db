package com.torrivio.sdk.net.entity;

/**
 * Envelope of the ad server's answers: code 0 means success.
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
