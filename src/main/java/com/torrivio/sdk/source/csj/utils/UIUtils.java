/*
 * Converts dp to pixels by handing the call to DimenUtils.
 */
package com.torrivio.sdk.source.csj.utils;

import android.content.Context;

import com.torrivio.sdk.utils.DimenUtils;

public class UIUtils {
    public static int dp2px(Context context, int dp) {
        return DimenUtils.dp2px(context, dp);
    }
}
