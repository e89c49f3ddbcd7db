/*
 * Holds one placement's display settings. Each placement gets its own AdShowManager, so show
 * time-out state is never shared between placements. Unset values stay 0.
 */
package com.torrivio.sdk.data.config;

import android.view.View;

import com.torrivio.sdk.ad.manager.AdShowManager;

/**
 * What the host set for a placement: ad size in dp, the splash's skip time, custom skip view and
 * time-out, the banner's slide interval.
 */
public class AdSetting {
    /**
     * Width and height are in dp. They stay 0 until setAdSize is called.
     */
    private float adWidth;
    private float adHeight;
    private View customView;
    private int skipTime;
    private int timeOut;
    private int bannerInterval;
    /**
     * Created with the setting and kept for its lifetime, so every show of this placement uses the
     * same end and time-out state.
     */
    private final AdShowManager adShowManager = new AdShowManager();

    public float getAdWidth() {
        return adWidth;
    }

    public float getAdHeight() {
        return adHeight;
    }

    /**
     * Width and height are always set together.
     */
    public void setAdSize(float adWidth, float adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getBannerInterval() {
        return bannerInterval;
    }

    public AdShowManager getAdShowManager() {
        return adShowManager;
    }
}
