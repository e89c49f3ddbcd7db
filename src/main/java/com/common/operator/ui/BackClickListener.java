/*
 * Click listener that sends a tap to the activity's onBackPressed, so it shares that
 * cancel-and-finish path.
 */
package com.common.operator.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OperatorOtherActivity activity;
    
    BackClickListener(OperatorOtherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
