package com.common.theone.interfaces.common.model;

/** One ad zone (or switch) of the remote config: whether it shows, and the ad type it uses. */
public class ConfigListModel {
    private String zone;
    private int adType;
    private boolean display;

    public String getZone() {
        return zone;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isDisplay() {
        return display;
    }
}
