/*
 * Routes promotion logging to LogUtils; debug and print both log at debug level and error logs at
 * error level.
 */
package com.sdk.promotion.util;

import com.common.theone.utils.log.LogUtils;

public class PromotionLog {

    public static void debug(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public static void print(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtils.e(tag, message);
    }
}
