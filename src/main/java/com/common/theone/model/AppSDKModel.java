package com.common.theone.model;

/** One SDK and its version, as sent to clientSdkVersions. */
public class AppSDKModel {
    private String sdkName;
    private String sdkVersion;

    public AppSDKModel(String sdkName, String sdkVersion) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
    }
}
