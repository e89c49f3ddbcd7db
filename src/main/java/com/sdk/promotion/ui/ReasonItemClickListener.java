/*
 * Reason-row handler for PromotionDeleteTwoActivity. It records the tapped reason and relaunches
 * the target app with the shortcut and content numbers, then closes the page.
 */
package com.sdk.promotion.ui;

import android.content.Intent;

import com.sdk.promotion.entity.ReasonDto;
import com.sdk.promotion.util.PromotionLog;

class ReasonItemClickListener implements SingleReasonAdapter.OnReasonClickListener {
    private final PromotionDeleteTwoActivity activity;

    ReasonItemClickListener(PromotionDeleteTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonClick(ReasonDto item) {
        PromotionLog.debug("PromotionHelper", "onItemClick" + item);
        // Uses the row's button text as the tracked label at level 0.
        activity.trackRetainClick(0, item.getButtonText());
        // When no target intent is available, the click is tracked but the page stays open.
        Intent intent = activity.getTargetIntent();
        if (intent != null) {
            // Reads shortcut without a null check, so this path expects the activity to have one.
            intent.putExtra("shortcutNum", activity.shortcut.getShortcutNum());
            // contentNum identifies which reason was chosen for the launched app.
            intent.putExtra("contentNum", item.getContentNum());
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
