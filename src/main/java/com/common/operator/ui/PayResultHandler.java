/*
 * Bridge handler for the page's subscription result: code 0 hands on to the activity's vipSet, and
 * any other code reports PAY_ERROR to the callback.
 */
package com.common.operator.ui;

import android.util.Log;

import com.common.operator.OperatorManager;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.entity.SubscribeResult;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixmebex.libs.netlib.utils.GsonUtils;

class PayResultHandler implements BridgeHandler {
    final  OperatorOtherActivity activity;
    
    PayResultHandler(OperatorOtherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handler(String s, CallBackFunction callBackFunction) {
        // The page message must parse to a SubscribeResult; no reply is sent back through
        // callBackFunction, and the message is logged whatever the outcome.
        SubscribeResult subscribeResult = GsonUtils.getObject(s,SubscribeResult.class);
        if (subscribeResult.getCode() == 0) {
            activity.vipSet();
        } else {
            if (OperatorManager.getInstance().getOperatorCallback() != null) {
                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.PAY_ERROR.code, OperatorMsg.PAY_ERROR.name,"");
            }
        }
        Log.e("PayCenterActivity","订购结果..." + subscribeResult.getMsg());
    }
}
