/*
 * Bridge handler for the page's manual unsubscribe result, which raises onVipCancel on the
 * operator callback when the code is 0.
 */
package com.common.operator.ui;

import com.common.operator.OperatorManager;
import com.common.operator.entity.SubscribeResult;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ixmebex.libs.netlib.utils.GsonUtils;

class VipCancelHandler implements BridgeHandler {
    final OperatorOtherActivity activity;
    
    VipCancelHandler(OperatorOtherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handler(String s, CallBackFunction callBackFunction) {
        SubscribeResult subscribeResult = GsonUtils.getObject(s,SubscribeResult.class);
        // Nonzero codes are dropped without any callback, unlike the subscription handler, which
        // reports PAY_ERROR.
        if (subscribeResult.getCode() == 0) {
            if (OperatorManager.getInstance().getOperatorCallback() != null) {
                OperatorManager.getInstance().getOperatorCallback().onVipCancel();
            }
        }
    }
}
