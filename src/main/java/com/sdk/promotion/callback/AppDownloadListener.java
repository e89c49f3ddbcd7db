package com.sdk.promotion.callback;

/**
 * APP下载监听
 *
 **/
public interface AppDownloadListener {
    /**
     * 下载开始
     */
    void onDownloadStart();

    /**
     * 下载结束
     */
    void onDownloadFinished();

    /**
     * 下载错误
     */
    void onDownloadError(String msg);
}
