/*
 * Carries two public strings and has no logic or validation of its own.
 */
package com.common.theone.interfaces.common.model;

/**
 * 应用黑名单中的一项：包名与应用名，任一匹配即算安装
 */
public class AppBlackModel {
    public String appPackageName;
    public String appName;
}
