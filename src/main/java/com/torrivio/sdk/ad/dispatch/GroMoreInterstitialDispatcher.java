/*
 * Loads interstitials only through the Csjm path, reusing the loader cached under the source id
 * when it is already a CsjmInterstitialAdLoad and storing a new one otherwise. The Csj, Gdt and Kw
 * request methods only log an error. showAd skips a null, finishing or destroyed activity, then
 * attaches the video listener to currentLoad and shows it.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.csjm.CsjmInterstitialAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class GroMoreInterstitialDispatcher extends BaseAdRequester {

    public GroMoreInterstitialDispatcher(String requestSource) {
        super(requestSource);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        // No loader is created or loaded, so a Csj source produces no ad through this dispatcher.
        // The Gdt and Kw overrides below behave the same way.
        LogUtils.LogE("TorriVioSDK","插全屏只支持穿山甲gromore类型广告");
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        // Unlike the Csjm branch of FullScreenAdDispatcher, gromoreType is not consulted; every
        // Csjm source gets the interstitial class.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjmInterstitialAdLoad)) {
            baseAdLoad = new CsjmInterstitialAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK","插全屏只支持穿山甲gromore类型广告");
    }

    @Override
    protected void requestKw(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK","插全屏只支持穿山甲gromore类型广告");
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        if(currentLoad != null){
            currentLoad.setOnVideoAdListener(videoEventListener);
            currentLoad.showAd(activity, expressContainer);
        }
    }
}
