/*
 * Call before setContentView; a theme set later does not restyle already-inflated views.
 */
package com.common.theone.privacy;

import android.app.Activity;

/**
 * SDK 页面使用无标题栏的主题，标题栏由页面自己绘制
 */
public class ThemeUtils {

    public static void onActivityCreateSetTheme(Activity activity) {
        activity.setTheme(android.R.style.Theme_Material_Light_NoActionBar);
    }
}
