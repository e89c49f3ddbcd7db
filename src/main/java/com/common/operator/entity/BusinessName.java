/*
 * Business labels that a log entry can carry: QQ and WX login token and user-info steps, and
 * OPEN_UM_LOGIN.
 */
package com.common.operator.entity;

/**
 * 日志所属业务 (OperatorLogUtil.sendLog).
 */
public enum BusinessName {
    QQ_LOGIN_TOKEN,
    QQ_LOGIN_USERINFO,
    WX_LOGIN_TOKEN,
    WX_LOGIN_USERINFO,
    OPEN_UM_LOGIN
}
