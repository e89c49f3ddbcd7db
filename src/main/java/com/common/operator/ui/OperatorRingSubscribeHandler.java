/*
 * Bridge handler for "openResultCallback". It parses the page's JSON result and, on code 0, has
 * the activity call vipSet. Any other code reports error "1006" with a fixed message to the
 * video-ring callback if one is set.
 */
package com.common.operator.ui;

import android.util.Log;

import com.common.operator.entity.SubscribeResult;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixmebex.libs.netlib.utils.GsonUtils;

class OperatorRingSubscribeHandler implements BridgeHandler
{
    final OperatorRingActivity activity;

    OperatorRingSubscribeHandler(OperatorRingActivity operatorringactivity)
    {
        activity = operatorringactivity;
    }

    public void handler(String s, CallBackFunction callbackfunction)
    {
        SubscribeResult result = GsonUtils.getObject(s, SubscribeResult.class);
        if(result.getCode() == 0)
            activity.vipSet();
        else
        if(activity.videoRingCallBack != null)
            activity.videoRingCallBack.onError(activity, "1006", "\u8BBE\u7F6E\u4F1A\u5458\u5931\u8D25");
        // The result message is logged for both outcomes; nothing is sent back through the
        // callback function.
        Log.e("PayCenterActivity", (new StringBuilder()).append("\u8BA2\u8D2D\u7ED3\u679C...").append(result.getMsg()).toString());
    }
}
