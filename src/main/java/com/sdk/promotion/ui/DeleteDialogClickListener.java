/*
 * Receives the three outcomes of the DeleteDialog shown by PromotionDeleteActivity. onDelete
 * reports the chosen reasons and opens the app's system details page. onStartApp relaunches the
 * target app and closes the page. onClose only records the dismissal.
 */
package com.sdk.promotion.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sdk.promotion.dialog.DeleteDialog;
import com.sdk.promotion.util.PromotionLog;

class DeleteDialogClickListener implements DeleteDialog.DeleteDialogListener {
    private final PromotionDeleteActivity activity;

    DeleteDialogClickListener(PromotionDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        // selectedReasons stays null until the first selection change, and an empty set is skipped
        // too, so no unload-verify event is sent without reasons.
        if (activity.selectedReasons != null && !activity.selectedReasons.isEmpty()) {
            // Reasons are joined with underscores; the set {"a", "b"} becomes "a_b". The order
            // follows the set's iteration order.
            String join = String.join("_", activity.selectedReasons);
            activity.trackUnloadVerify(join);
        }
        PromotionLog.debug("PromotionHelper", "onDelete");
        // Opens the system application-details screen for this package.
        Intent launchIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        launchIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(launchIntent);
    }

    @Override
    public void onStartApp() {
        PromotionLog.debug("PromotionHelper", "onStartApp");
        // Level 1 marks clicks inside the dialog, as opposed to level 0 on the page itself.
        activity.trackRetainClick(1, "再看看");
        Intent intent = activity.getTargetIntent();
        if (intent != null) {
            // Reads shortcut without a null check, so this path expects the activity to have a
            // shortcut.
            intent.putExtra("shortcutNum", activity.shortcut.getShortcutNum());
            activity.startActivity(intent);
            // The page finishes only when a target intent exists; otherwise it stays open.
            activity.finish();
        }
    }

    @Override
    public void onClose() {
        // Dismissing the dialog only records the click; the page stays open.
        activity.trackRetainClick(1, "弹窗关闭");
        PromotionLog.debug("PromotionHelper", "onClose");
    }
}
