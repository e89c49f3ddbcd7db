/*
 * Bridges multi-select changes in PromotionDeleteActivity to its state, storing the current set
 * and toggling the confirm button.
 */
package com.sdk.promotion.ui;

import java.util.Set;

class ReasonSelectionListener implements MultiReasonAdapter.OnSelectionChangedListener {

    private final PromotionDeleteActivity activity;

    ReasonSelectionListener(PromotionDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(Set<String> set) {
        // The adapter's set is stored directly, so DeleteDialogClickListener later reads whatever
        // this set holds. An empty set disables the button.
        activity.selectedReasons = set;
        activity.confirmButton.setEnabled(!activity.selectedReasons.isEmpty());
    }
}
