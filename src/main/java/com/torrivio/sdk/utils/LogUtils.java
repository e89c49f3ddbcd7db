/*
 * Writes error and debug logs through android.util.Log only while isShowDebugLog is true. Each of
 * the other methods routes to showLogE or showLogD, and Log_json logs at debug level.
 */
package com.torrivio.sdk.utils;

import android.util.Log;

/**
 * The SDK's log output, silent unless isShowDebugLog is set.
 */
public class LogUtils {
    public static boolean isShowDebugLog = false;

    public static void showLogE(String tag, String msg) {
        if (isShowDebugLog) Log.e(tag, msg);
    }

    public static void showLogD(String tag, String msg) {
        if (isShowDebugLog) Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        showLogE(tag, msg);
    }

    public static void LogD(String tag, String msg) {
        showLogD(tag, msg);
    }

    public static void Log_json(String tag, String json) {
        showLogD(tag, json);
    }
}
