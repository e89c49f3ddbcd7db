package com.common.operator.listeners;

/**
 * 视频彩铃url; "" on any error.
 */
public interface OtherRingListener {
    void onFinish(String url);
}
