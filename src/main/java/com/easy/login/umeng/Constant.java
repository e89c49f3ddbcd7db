/*
 * Holds shared constants; UI_TYPE names the styles passed to BaseUIConfig.init.
 */
package com.easy.login.umeng;

public class Constant {
    /** 一键登录授权页的样式 */
    public enum UI_TYPE {
        FULL_PORT
    }
}
