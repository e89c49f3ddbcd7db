/*
 * Close button handler for PromotionDeleteTwoActivity: records a level-0 page-close click, then
 * finishes.
 */
package com.sdk.promotion.ui;

import android.view.View;

class TwoCloseClickListener implements View.OnClickListener {
    private final PromotionDeleteTwoActivity activity;

    TwoCloseClickListener(PromotionDeleteTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before finish here, the reverse of the order in CloseClickListener.
        activity.trackRetainClick(0, "页面关闭");
        activity.finish();
    }
}
