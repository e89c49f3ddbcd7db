package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bytedance AppLog (the ad-conversion tracker, not served; it reports to the ad network): it takes the
 * settings and logs that tracking started for the app id, and sends nothing.
 */
public class AppLog {

    private static boolean encryptAndCompress;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appId=" + config.getAppId() + " channel=" + config.getChannel());
    }
}
