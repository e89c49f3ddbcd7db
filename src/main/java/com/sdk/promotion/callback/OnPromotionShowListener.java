package com.sdk.promotion.callback;

/**
 * 内容联盟展示结果监听
 *
 **/
public interface OnPromotionShowListener {
    /**
     * 展示前展示失败
     */
    void onShowFail(int code, String msg);

    /**
     * 内容展示
     */
    void onShow();

    /**
     * 内容点击
     */
    void onClick();

    /**
     * 内容关闭
     */
    void onClose();
}
