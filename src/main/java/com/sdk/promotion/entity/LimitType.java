/*
 * String codes for show-limit kinds: per cold start or per day.
 */
package com.sdk.promotion.entity;

/**
 * 展示限制
 *
 * cold_start:冷启动
 * day:按天
 */
public class LimitType {
    public static final String COLD_START = "cold_start";
    public static final String DAY = "day";
}
