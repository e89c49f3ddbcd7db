/*
 * Wraps android Log. showLogD and showLogE print only while the static isShowDebugLog flag is
 * true, and it starts false. LogE always prints.
 */
package com.common.file.utils;

import android.util.Log;

public class LogUtils {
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

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
