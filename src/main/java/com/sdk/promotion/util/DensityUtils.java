/*
 * Converts dp to pixels.
 */
package com.sdk.promotion.util;

import android.app.Activity;

/**
 * 尺寸转换工具类
 */
public class DensityUtils {

    public static int dipToPx(Activity activity, int dip) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dip * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
