/*
 * Like RingCallBack, except that a download reports the ring's name and url instead of a Uri.
 */
package com.common.operator.listeners;

import android.app.Activity;

/**
 * 视频彩铃页的结果 (OperatorRingActivity).
 */
public interface VideoRingCallBack {
    void onError(Activity activity, String code, String msg);

    void onOpenVipState(boolean isVip);

    void onDownload(String name, String url);
}
