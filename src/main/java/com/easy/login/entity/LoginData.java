/*
 * Holds a login outcome; loginToken has no setter, so only the JSON converter fills it, while user
 * info and phone data can also be set afterwards.
 */
package com.easy.login.entity;

/** 登录结果：用户 token 与用户信息 */
public class LoginData {
    private String loginToken;
    private UserInfo userInfo;
    private PhoneData phoneData;

    public String getLoginToken() {
        return loginToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setPhoneData(PhoneData phoneData) {
        this.phoneData = phoneData;
    }
}
