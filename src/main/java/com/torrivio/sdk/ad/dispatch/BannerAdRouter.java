/*
 * Turns each configured ad source into a banner loader and runs it through the shared request flow
 * inherited from BaseAdRequester. For each source, the matching request method looks up the loader
 * cached in adLoads under the source id. It replaces that loader when it is missing or of another
 * type, then hands it with the source to loadAd. Two source kinds have no banner support here:
 * they log a debug line and pass a new UnSupportAdLoad that is never cached. Showing is a
 * separate, later call that works on whichever loader the base class holds in currentLoad.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.csj.CsjBannerAdLoad;
import com.torrivio.sdk.source.csjm.CsjBannerAd;
import com.torrivio.sdk.source.gdt.GdtBannerAdLoad;
import com.torrivio.sdk.source.huawei.HwBannerAdLoad;
import com.torrivio.sdk.source.topon.TopOnBannerAdLoad;
import com.torrivio.sdk.source.vivo.VivoBannerAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class BannerAdRouter extends BaseAdRequester {

    public BannerAdRouter(String adType) {
        super(adType);
    }

    @Override
    protected void requestVivo(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        // A cached loader is reused only if it is exactly this banner type. A null entry, or a
        // loader of another type stored under the same source id, fails the instanceof check and
        // is overwritten, so one id maps to at most one loader.
        if(!(sourceAdLoad instanceof VivoBannerAdLoad)){
            sourceAdLoad = new VivoBannerAdLoad();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
    }

    @Override
    protected void requestHuawei(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        if(!(sourceAdLoad instanceof HwBannerAdLoad)){
            sourceAdLoad = new HwBannerAdLoad();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
    }

    @Override
    protected void requestTopOn(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        if(!(sourceAdLoad instanceof TopOnBannerAdLoad)){
            sourceAdLoad = new TopOnBannerAdLoad();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
    }

    @Override
    protected void requestBaidu(SourceBean source) {
        LogUtils.showLogD("TorriVioSDK", "百度banner广告已下线");
        // A fresh placeholder is built on every call and not put in adLoads, so nothing stays
        // cached for this source id.
        loadAd(new UnSupportAdLoad(), source);
    }

    @Override
    protected void requestCsj(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        if(!(sourceAdLoad instanceof CsjBannerAdLoad)){
            sourceAdLoad = new CsjBannerAdLoad();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
    }

    @Override
    protected void requestKw(SourceBean source) {
        // 不支持
        LogUtils.showLogD("TorriVioSDK", "快手不支持banner");
        loadAd(new UnSupportAdLoad(), source);
    }

    @Override
    protected void requestCsjm(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        if(!(sourceAdLoad instanceof CsjBannerAd)){
            sourceAdLoad = new CsjBannerAd();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
    }

    @Override
    protected void requestGdt(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        if(!(sourceAdLoad instanceof GdtBannerAdLoad)){
            sourceAdLoad = new GdtBannerAdLoad();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // Without an activity nothing is shown, and the stored activity and listener stay as they
        // were.
        if(activity == null){
            LogUtils.showLogE("TorriVioSDK"," show nativeAd---> activity is null ");
            return;
        }
        // The activity is kept on the router before showing, even when no loader has been chosen
        // yet.
        this.activity = activity;
        if(currentLoad != null){
            // The listener is attached right before showing so that display events reach the
            // router's adEventListener; if currentLoad is null the call silently does nothing.
            currentLoad.setOnAdEventListener(adEventListener);
            currentLoad.showAd(activity, container);
        }
    }
}
