/*
 * Looks up the framework's status_bar_height dimension in pixels and returns 0 when that resource
 * is missing.
 */
package com.common.theone.privacy;

import android.content.Context;

public class Utils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
