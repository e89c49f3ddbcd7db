package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeAdUnifiedListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * State of one placement's requester: its setting, the loads cached per source id, the load that
 * won the last request, the host's listeners, and the sources of a request split into waterfall
 * groups and bidding sources.
 */
public abstract class BaseAdManager {
    protected String placementId;
    protected AdSetting adSetting = new AdSetting();
    /**
     * The load that won the last request and is shown next (resultLoad and currentLoad are set
     * together).
     */
    protected BaseSourceAdLoad resultLoad;
    protected BaseSourceAdLoad currentLoad;
    protected Map<String, BaseSourceAdLoad> adLoads = new HashMap<>();
    protected Map<String, BaseSourceAdLoad> loadCache = new HashMap<>();
    protected Map<String, BaseSourceAdLoad> sourceLoadCache = new HashMap<>();
    protected OnAdRequestListener adRequestListener;
    protected OnAdEventListener externalAdListener;
    protected OnSplashAdEventListener externalSplashListener;
    protected OnVideoAdListener externalVideoListener;
    protected OnNativeAdUnifiedListener nativeAdUnifiedListener;
    /**
     * Last non-bidding winner per placement id, the reference price of the smart start group.
     */
    protected Map<String, SourceBean> screenedBeans = new HashMap<>();
    protected List<LinkedList<SourceBean>> sourceGroups = new ArrayList<>();
    protected List<LinkedList<SourceBean>> requestGroups = new ArrayList<>();
    protected List<SourceBean> biddingAds = new ArrayList<>();

    public BaseAdManager(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Splits the sources into bidding sources and waterfall groups by groupId, both in config
     * order.
     */
    protected void groupSourceList(List<SourceBean> sourceBeans) {
        Map<String, LinkedList<SourceBean>> groups = new LinkedHashMap<>();
        biddingAds.clear();
        for (SourceBean sourceBean : sourceBeans) {
            if (sourceBean.isBidding()) {
                biddingAds.add(sourceBean);
            } else {
                LinkedList<SourceBean> group = groups.get(sourceBean.getGroupId());
                if (group == null) {
                    group = new LinkedList<>();
                    groups.put(sourceBean.getGroupId(), group);
                }
                group.add(sourceBean);
            }
        }
        sourceGroups.clear();
        sourceGroups.addAll(groups.values());
        requestGroups.clear();
        requestGroups.addAll(sourceGroups);
    }

    public AdSetting getAdSetting() {
        return adSetting;
    }

    public void setExternalAdListener(OnAdEventListener listener) {
        externalAdListener = listener;
    }

    public void setExternalSplashListener(OnSplashAdEventListener listener) {
        externalSplashListener = listener;
    }

    public void setExternalVideoListener(OnVideoAdListener listener) {
        externalVideoListener = listener;
    }

    public abstract void requestAd(Activity activity, OnAdRequestListener listener);

    public abstract void showAd(Activity activity, ViewGroup container);

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();
}
