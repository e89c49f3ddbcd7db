package com.common.theone.utils.log;

import android.util.Log;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.data.SdkSpUtils;

/** The SDK's log: debug lines only while the SDK runs in debug mode, errors always. */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (SdkSpUtils.getBoolean(ACacheConstants.Is_Debug, false)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
