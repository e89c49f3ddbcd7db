/*
 * String codes for promotion styles, ad and pop, held as plain string values.
 */
package com.sdk.promotion.entity;

/**
 * 推广样式
 *
 * ad:广告
 * pop:弹窗
 */
public class PromoteStyle {
    public static final String AD = "ad";
    public static final String POP = "pop";
}
