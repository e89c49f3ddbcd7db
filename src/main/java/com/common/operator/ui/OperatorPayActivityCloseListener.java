/*
 * Handles the close button of OperatorPayActivity: it reports error code "-2" with a fixed message
 * to the order callback if one is registered, then finishes the activity.
 */
package com.common.operator.ui;

import android.view.View;

import com.common.operator.OperatorManager;

class OperatorPayActivityCloseListener implements android.view.View.OnClickListener
{
    final OperatorPayActivity activity;

    OperatorPayActivityCloseListener(OperatorPayActivity operatorpayactivity)
    {
        activity = operatorpayactivity;
    }

    public void onClick(View view)
    {
        if(OperatorManager.getInstance().getOrderCallBack() != null)
            OperatorManager.getInstance().getOrderCallBack().onError("-2", "\u652F\u4ED8\u53D6\u6D88");
        activity.finish();
    }
}
