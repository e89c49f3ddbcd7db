/*
 * Close button handler for PromotionDeleteActivity: finishes the page, then records a level-0
 * retain click labelled with the page-close text.
 */
package com.sdk.promotion.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final PromotionDeleteActivity activity;

    CloseClickListener(PromotionDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() runs before tracking; the activity reference is still usable because finish
        // only schedules destruction.
        activity.finish();
        activity.trackRetainClick(0, "页面关闭");
    }
}
