/*
 * Payload of the logout and removeUser responses; the JSON converter or setDefaultToken fills
 * defaultToken.
 */
package com.easy.login.entity;

/** 退出登录/注销的结果：服务端给的默认 token 替换用户 token */
public class LogoutData {
    private String defaultToken;

    public String getDefaultToken() {
        return defaultToken;
    }

    public void setDefaultToken(String defaultToken) {
        this.defaultToken = defaultToken;
    }
}
