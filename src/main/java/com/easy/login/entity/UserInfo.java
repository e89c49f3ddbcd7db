/*
 * User profile returned by getUserInfo and updateUserInfo and nested in LoginData; its setters let
 * callers fill it from third-party profiles.
 */
package com.easy.login.entity;

/** 用户信息 */
public class UserInfo {
    private String nickName;
    /**
     * Stored as an int, so a missing JSON value reads as 0; the gender helpers in DataUtils
     * produce 1, 2 or 0.
     */
    private int gender;
    private String avatar;
    private String province;
    private String city;
    private String country;
    private String openId;
    private String unionid;
    /**
     * These WeChat tokens, like province, city, country, openId and unionid, have setters but no
     * getters in this class.
     */
    private String wxAccessToken;
    private String wxRefreshToken;
    /**
     * Boxed Boolean, so it stays null when the response omits the flag; unboxing it into a boolean
     * would then throw.
     */
    private Boolean memberFlag;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWxAccessToken(String wxAccessToken) {
        this.wxAccessToken = wxAccessToken;
    }

    public void setWxRefreshToken(String wxRefreshToken) {
        this.wxRefreshToken = wxRefreshToken;
    }

    /** 是否会员 */
    public Boolean getMemberFlag() {
        return memberFlag;
    }
}
