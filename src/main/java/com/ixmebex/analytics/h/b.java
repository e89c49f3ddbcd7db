package com.ixmebex.analytics.h;

import android.util.Log;

/** The analytics library's logger. */
public class b {

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
