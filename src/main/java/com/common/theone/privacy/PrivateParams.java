/*
 * Only getters are defined here, so a new instance reports 0, 0 and false.
 */
package com.common.theone.privacy;

import java.io.Serializable;

/**
 * 隐私弹窗的样式：按钮颜色、链接文字颜色（0 为默认），是否由宿主自己处理"仅浏览"
 */
public class PrivateParams implements Serializable {
    private int btnColorRes;
    private int textColorRes;
    private boolean customBrowse;

    public int getBtnColorRes() {
        return btnColorRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public boolean isCustomBrowse() {
        return customBrowse;
    }
}
