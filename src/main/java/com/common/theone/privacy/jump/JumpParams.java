/*
 * Only getters are defined, so a fresh instance returns 0 for all four ints and false for dark.
 * Being Serializable, it can be placed in an Intent or Bundle as an extra.
 */
package com.common.theone.privacy.jump;

import java.io.Serializable;

/**
 * 网页标题栏样式：颜色值与返回图标资源，0 为默认
 */
public class JumpParams implements Serializable {
    private int topBarColorRes;
    private int titleColorRes;
    private int backImgRes;
    private int webViewBgColor;
    private boolean dark;

    public int getTopBarColorRes() {
        return topBarColorRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public int getBackImgRes() {
        return backImgRes;
    }

    public int getWebViewBgColor() {
        return webViewBgColor;
    }

    public boolean isDark() {
        return dark;
    }
}
