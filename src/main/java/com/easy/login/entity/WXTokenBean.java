/*
 * Field names match the OAuth response's JSON keys because the default Gson maps by field name;
 * errcode and errmsg hold the service's error fields.
 */
package com.easy.login.entity;

/** 微信 OAuth 换取 access_token 的返回 */
public class WXTokenBean {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
