package com.common.operator.entity;

/**
 * 应用初始化信息 (getAppInitInfo); nothing reads its fields.
 */
public class OperatorNewInfo {
}
