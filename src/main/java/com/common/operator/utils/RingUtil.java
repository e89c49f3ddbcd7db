/*
 * Sets the device's default ringtone to a given URI through one shared instance; the type is fixed
 * to the ringtone, not notification or alarm sounds.
 */
package com.common.operator.utils;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingUtil {
    private static final RingUtil instance = new RingUtil();

    public static RingUtil getInstance() {
        return instance;
    }

    /**
     * Sets the phone's ringtone; needs the WRITE_SETTINGS grant.
     */
    public void setRingtone(Context context, Uri uri) {
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
    }
}
