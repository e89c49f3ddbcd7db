/*
 * Holds the string codes for the banner, interstitial and splash ad formats, compared as plain
 * strings.
 */
package com.sdk.promotion.entity;

/**
 * 广告类型
 *
 * banner:Banner广告
 * interstitial:插屏广告
 * splash:闪屏广告
 */
public class AdType {
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String SPLASH = "splash";
}
