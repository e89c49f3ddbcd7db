/*
 * The module label for log entries, where LOGIN is the only value.
 */
package com.common.operator.entity;

/**
 * 日志所属模块 (OperatorLogUtil.sendLog).
 */
public enum ModuleName {
    LOGIN
}
