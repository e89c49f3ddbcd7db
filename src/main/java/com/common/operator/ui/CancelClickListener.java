/*
 * Close-button handler for the dialog-style order screen: it reports a payment cancel to the
 * registered operator callback, if there is one, and then finishes the activity.
 */
package com.common.operator.ui;

import android.view.View;

import com.common.operator.OperatorManager;
import com.common.operator.entity.OperatorMsg;

class CancelClickListener implements View.OnClickListener {
    final  OperatorDialogActivity dialogActivity;
    
    CancelClickListener(OperatorDialogActivity activity) {
        dialogActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The callback is optional, so when none is registered the screen simply closes.
        if (OperatorManager.getInstance().getOperatorCallback() != null) {
            OperatorManager.getInstance().getOperatorCallback()
                    .onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, "");
        }
        dialogActivity.finish();
    }
}
