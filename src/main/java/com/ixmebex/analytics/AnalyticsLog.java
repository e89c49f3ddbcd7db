package com.ixmebex.analytics;

import android.util.Log;

/** The analytics library's logger. */
public class AnalyticsLog {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
