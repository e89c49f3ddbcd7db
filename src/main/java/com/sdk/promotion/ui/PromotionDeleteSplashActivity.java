/*
 * Retention activity whose onCreate is implemented natively; onDestroy only defers to the base
 * class.
 */
package com.sdk.promotion.ui;

import android.os.Bundle;

public class PromotionDeleteSplashActivity extends RetainBaseActivity {

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
