/*
 * Profile from the WeChat userinfo call; Gson fills fields by their names, which match the
 * response's keys, and no setters exist.
 */
package com.easy.login.entity;

/** 微信用户信息 */
public class WXUserInfoBean {
    private String openid;
    private String nickname;
    /**
     * An int, so an absent sex reads as 0; DataUtils.getWxGender keeps 1 and 2 and maps everything
     * else to 0.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
