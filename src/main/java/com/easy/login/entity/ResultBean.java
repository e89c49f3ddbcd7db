/*
 * Generic response envelope; code, msg and data have no setters, so Gson fills them from the body,
 * with data typed by each endpoint's declared T.
 */
package com.easy.login.entity;

/** 登录服务的统一返回：code 为 0 表示成功 */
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

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
