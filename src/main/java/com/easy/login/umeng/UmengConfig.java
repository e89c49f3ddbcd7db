/*
 * The auth key is fixed at construction; the slogan is mutable and stays null until set, and
 * BaseUIConfig reads it in configAuthPage.
 */
package com.easy.login.umeng;

/** 友盟一键登录的配置：秘钥和授权页标语 */
public class UmengConfig {
    private final String authKey;
    private String sloganText;

    public UmengConfig(String authKey) {
        this.authKey = authKey;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getSloganText() {
        return sloganText;
    }

    public void setSloganText(String sloganText) {
        this.sloganText = sloganText;
    }
}
