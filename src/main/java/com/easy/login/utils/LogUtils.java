/*
 * Wraps debug and error logging behind the global isShowDebugLog flag, which starts false, so both
 * calls print nothing until it is set true.
 */
package com.easy.login.utils;

import android.util.Log;

public class LogUtils {
    /** 是否显示调试用的打印 */
    public static boolean isShowDebugLog = false;

    public static void showLogD(String tag, String msg) {
        if (isShowDebugLog) {
            Log.d(tag, msg);
        }
    }

    public static void showLogE(String tag, String msg) {
        if (isShowDebugLog) {
            Log.e(tag, msg);
        }
    }
}
