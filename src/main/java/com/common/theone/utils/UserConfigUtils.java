/*
 * Both answers fall back when no remote config is loaded: vip becomes false and the marketing
 * channel becomes "". Values are read fresh on each call.
 */
package com.common.theone.utils;

import com.common.theone.interfaces.common.factory.ConfigFactory;

/** The user's state in the remote config. */
public class UserConfigUtils {

    public static boolean vip() {
        return ConfigFactory.hasBaseConfigModel() && ConfigFactory.getBaseConfigModel().isVip();
    }

    public static String marketingChannel() {
        return ConfigFactory.hasBaseConfigModel() ? ConfigFactory.getBaseConfigModel().getMarketingChannel() : "";
    }
}
