/*
 * Click handler for WebViewActivity's back button; it finishes that activity.
 */
package com.common.theone.privacy;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;
     WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
