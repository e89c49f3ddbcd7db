package com.sdk.promotion.callback;

/**
 * 内容联盟开启结果监听
 *
 **/
public interface OnPromotionOpenListener {
    /**
     * 开启成功
     */
    void onSuccess();

    /**
     * 开启失败
     */
    void onFail(int code, String msg);
}
