/*
 * Routes the back icon of OperatorRingActivity to its onBackPressed, so the icon and the system
 * back key share one cancel report and finish.
 */
package com.common.operator.ui;

import android.view.View;

class OperatorRingBackListener implements android.view.View.OnClickListener
{
    final OperatorRingActivity activity;

    OperatorRingBackListener(OperatorRingActivity operatorringactivity)
    {
        activity = operatorringactivity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
