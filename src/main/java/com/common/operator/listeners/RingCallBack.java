/*
 * Reports errors together with the hosting Activity, the VIP state, and a downloaded ring's Uri
 * plus whether it was set.
 */
package com.common.operator.listeners;

import android.app.Activity;
import android.net.Uri;

/**
 * 铃声设置页的结果 (RingSetActivity, RingFragment).
 */
public interface RingCallBack {
    void onError(Activity activity, String code, String msg);

    void onOpenVipState(boolean isVip);

    void onFinishDownload(Uri uri, boolean isSet);
}
