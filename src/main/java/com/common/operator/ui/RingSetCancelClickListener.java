/*
 * Click handler for RingSetActivity's back arrow: if OperatorManager holds a ring callback,
 * reports a cancel with code "1003" to it, then finishes the activity.
 */
package com.common.operator.ui;

import android.view.View;

import com.common.operator.OperatorManager;

class RingSetCancelClickListener implements View.OnClickListener {

    final RingSetActivity activity;
    RingSetCancelClickListener(RingSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (OperatorManager.getInstance().getRingCallBack() != null) {
            OperatorManager.getInstance().getRingCallBack().onError(activity, "1003", "取消设置");
        }
        activity.finish();
    }
}
