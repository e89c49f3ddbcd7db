/*
 * Fixed request parameters: the SDK version constant and two eff fields that are always empty
 * strings, exposed through getters for the config calls.
 */
package com.torrivio.sdk.net.entity;

import com.torrivio.sdk.TorriVioSDK;

/**
 * Parameters sent with every ad config request.
 */
public class BaseRequestParams {
    private final String sdkVersion = TorriVioSDK.SDK_VERSION;
    private final String effUserGroup = "";
    private final String effLaunchUser = "";

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getEffUserGroup() {
        return effUserGroup;
    }

    public String getEffLaunchUser() {
        return effLaunchUser;
    }
}
