/*
 * Start-app button handler for PromotionDeleteTwoActivity. It records the click with the button's
 * current label and relaunches the target app.
 */
package com.sdk.promotion.ui;

import android.content.Intent;
import android.view.View;

import com.sdk.promotion.util.PromotionLog;

class StartAppClickListener implements View.OnClickListener {

    private final PromotionDeleteTwoActivity activity;

    StartAppClickListener(PromotionDeleteTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracked with the button's displayed text, which is either the shortcut's retention text
        // or the layout default.
        activity.trackRetainClick(0, activity.actionButton.getText().toString());
        PromotionLog.debug("PromotionHelper", "onStartApp");
        Intent intent = activity.getTargetIntent();
        if (intent != null) {
            // The shortcut number is added only when a shortcut exists; the launch still proceeds
            // without it.
            if (activity.shortcut != null) intent.putExtra("shortcutNum", activity.shortcut.getShortcutNum());
            activity.startActivity(intent);
            // The page closes only after a successful handoff to the target intent.
            activity.finish();
        }
    }
}
