/*
 * Holds process-wide static state for the promotion code. init saves the application context and
 * the debug flag and initialises PromotionSpUtils with that context, so it has to run before
 * getContext or isDebug are read. createPromotion returns the PromotionManager singleton.
 */
package com.sdk.promotion;

import android.content.Context;

import com.sdk.promotion.promote.PromotionManager;
import com.sdk.promotion.util.PromotionSpUtils;

/**
 * 营销Sdk助手类
 */

public class PromotionHelper {

    private static Context mContext;
    private static boolean debugState;

    public static boolean isDebug() {
        return debugState;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean isDebugMode) {
        // The application context is kept rather than the one passed in, so this static field
        // never holds an Activity.
        mContext = context.getApplicationContext();
        debugState = isDebugMode;
        PromotionSpUtils.init(mContext);
    }

    public static PromotionManager createPromotion() {
        return PromotionManager.getInstance();
    }

}
