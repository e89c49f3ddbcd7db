/*
 * Bridge handler for "unsubscribeResultCallback". Only when the parsed code is 0 and a video-ring
 * callback is set does it report onOpenVipState(false). Other codes are ignored, and no reply goes
 * back to the page.
 */
package com.common.operator.ui;

import com.common.operator.entity.SubscribeResult;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixmebex.libs.netlib.utils.GsonUtils;

class OperatorRingVipStateHandler implements BridgeHandler
{
    final OperatorRingActivity activity;

    OperatorRingVipStateHandler(OperatorRingActivity operatorringactivity)
    {
        activity = operatorringactivity;
    }

    public void handler(String s, CallBackFunction callbackfunction)
    {
        SubscribeResult result = GsonUtils.getObject(s, SubscribeResult.class);
        if(result.getCode() == 0)
            if(activity.videoRingCallBack != null)
                activity.videoRingCallBack.onOpenVipState(false);
    }
}
