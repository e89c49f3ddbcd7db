package com.common.theone.interfaces.common.model;

/** One ad zone of the remote config and the ad type it uses. */
public class ConfigListModel {
    private String zone;
    private int adType;

    public String getZone() {
        return zone;
    }

    public int getAdType() {
        return adType;
    }
}
