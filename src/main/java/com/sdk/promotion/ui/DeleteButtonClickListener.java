/*
 * Confirm button handler on PromotionDeleteActivity that opens the delete dialog and records the
 * interaction.
 */
package com.sdk.promotion.ui;

import android.view.View;

class DeleteButtonClickListener implements View.OnClickListener {
    private final PromotionDeleteActivity activity;

    DeleteButtonClickListener(PromotionDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built in onCreate, so this assumes onCreate has completed.
        activity.deleteDialog.show();
        // Logs a level-0 click with the button's current label, then marks the level-1 dialog as
        // shown.
        activity.trackRetainClick(0, activity.confirmButton.getText().toString());
        activity.trackRetainShown(1);
    }
}
