package com.common.operator.utils;

import android.net.Uri;
import android.text.TextUtils;

public class FileUtils {

    /**
     * The extension of the file a url names, with its dot ("a/b.mp3?x=1" gives ".mp3"), or "".
     */
    public static String getFileExtension(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || name.lastIndexOf('.') < 0) {
            return "";
        }
        return name.substring(name.lastIndexOf('.'));
    }
}
