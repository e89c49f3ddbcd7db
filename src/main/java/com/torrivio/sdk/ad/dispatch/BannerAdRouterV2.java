/*
 * Maps each configured ad source to a banner loader and feeds it to the shared loadAd flow
 * inherited from BaseAdRequester. The request methods look up a loader in adLoads by source id and
 * keep it only when it has the expected banner type. Otherwise they create and store a new one,
 * then call loadAd. One source kind, handled by requestBaidu, has no banner loader here; it logs
 * and passes an uncached UnSupportAdLoad. showAd later displays whatever loader the base class has
 * set as currentLoad.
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
import com.torrivio.sdk.source.kuaishou.KuaishouBannerAdLoad;
import com.torrivio.sdk.source.vivo.VivoBannerAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class BannerAdRouterV2 extends BaseAdRequester{


    public BannerAdRouterV2(String adType) {
        super(adType);
    }

    @Override
    protected void requestVivo(SourceBean source) {
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        // The instanceof check also covers a missing entry, because null is never an instance, so
        // the first request for a source id always creates and stores a loader.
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
    protected void requestBaidu(SourceBean source) {
        LogUtils.showLogD("TorriVioSDK", "百度banner广告已下线");
        // The placeholder is created per call and never stored in adLoads.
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
        BaseSourceAdLoad sourceAdLoad = adLoads.get(source.getSourceId());
        // Reuse depends on the exact type: no entry, or an entry of another type left under this
        // id, is replaced with a new loader before loading.
        if(!(sourceAdLoad instanceof KuaishouBannerAdLoad)){
            sourceAdLoad = new KuaishouBannerAdLoad();
            adLoads.put(source.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, source);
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
        // A null activity stops the call before anything is stored, leaving the previous activity
        // in place.
        if(activity == null){
            LogUtils.showLogE("TorriVioSDK"," show nativeAd---> activity is null ");
            return;
        }
        this.activity = activity;
        if(currentLoad != null){
            // Setting the listener just before showing routes display events to adEventListener;
            // with no currentLoad nothing is shown and no error is logged.
            currentLoad.setOnAdEventListener(adEventListener);
            currentLoad.showAd(activity, container);
        }
    }
}
