/*
 * Makes ids for request sessions and reads the app's label.
 */
package com.torrivio.sdk.utils;

import android.content.Context;

import java.util.UUID;

public class AppNameUtils {

    /**
     * A new id for each ad request session.
     */
    public static String createSessionId() {
        // A random UUID with its dashes removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
