/*
 * Delete button handler for PromotionDeleteTwoActivity. It records an unload-verify event and
 * opens this app's system details page in Settings.
 */
package com.sdk.promotion.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.sdk.promotion.util.PromotionLog;

class DeleteClickListener implements View.OnClickListener{

    private final PromotionDeleteTwoActivity activity;
    DeleteClickListener(PromotionDeleteTwoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // This page collects no reasons, so an empty string is sent as the reason value.
        activity.trackUnloadVerify("");
        PromotionLog.debug("PromotionHelper", "onDelete");
        // Builds an application-details Intent with a "package:" URI for the host app's own
        // package name.
        Intent launchIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        launchIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(launchIntent);
    }
}
