/*
 * Maps ten source types, including requestHuawei, to native express loader classes. Each one
 * reuses the loader cached under the source id when its class already matches, otherwise stores a
 * new one, and then calls the inherited loadAd. Request methods attach no listener.
 * adEventListener is set on currentLoad only inside showAd, immediately before it displays into
 * the given container.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.baidu.BaiduNativeExpressAdLoad;
import com.torrivio.sdk.source.csj.CsjNativeExpressAdLoad;
import com.torrivio.sdk.source.csjm.CsjmNativeExpressAdLoad;
import com.torrivio.sdk.source.gdt.GdtNativeExpressAdLoad;
import com.torrivio.sdk.source.huawei.HwNativeAdLoad;
import com.torrivio.sdk.source.kw.KwNativeExpressAdLoad;
import com.torrivio.sdk.source.tanx.TanXNativeAdLoad;
import com.torrivio.sdk.source.topon.TopOnNativeAdLoad;
import com.torrivio.sdk.source.uc.UcNativeExpressAdLoad;
import com.torrivio.sdk.source.vivo.VivoNativeExpressAdLoad;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 信息流模板广告请求
 */
public class NativeExpressAdDispatcher extends BaseAdRequester {

    public NativeExpressAdDispatcher(String requestSource) {
        super(requestSource);
    }

    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        // instanceof is false for null, so a missing entry and an entry of a different class both
        // lead to a new loader being stored under this id.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof BaiduNativeExpressAdLoad)) {
            baseAdLoad = new BaiduNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjNativeExpressAdLoad)) {
            baseAdLoad = new CsjNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjmNativeExpressAdLoad)) {
            baseAdLoad = new CsjmNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof GdtNativeExpressAdLoad)) {
            baseAdLoad = new GdtNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestHuawei(SourceBean sourceBean) {
        // Huawei sources map to HwNativeAdLoad. As in the other branches, the loader is built
        // without arguments and reused across requests for the same id.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof HwNativeAdLoad)) {
            baseAdLoad = new HwNativeAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestKw(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof KwNativeExpressAdLoad)) {
            baseAdLoad = new KwNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestTanx(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // TanX sources use TanXNativeAdLoad here, while NativeCustomAdDispatcher uses the Feed
        // class for the same source type.
        if (!(baseAdLoad instanceof TanXNativeAdLoad)) {
            baseAdLoad = new TanXNativeAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestTopOn(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof TopOnNativeAdLoad)) {
            baseAdLoad = new TopOnNativeAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestUc(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof UcNativeExpressAdLoad)) {
            baseAdLoad = new UcNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestVivo(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof VivoNativeExpressAdLoad)) {
            baseAdLoad = new VivoNativeExpressAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }



    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Only the activity is checked. A null expressContainer is not stopped here and is passed
        // on to currentLoad.showAd. Unlike the full-screen dispatchers, finishing or destroyed
        // activities are not filtered out.
        if(activity == null) {
            LogUtils.showLogE("TorriVioSDK"," show nativeAd---> activity or expressContainer is null ");
            return;
        }
        // The activity is stored before the currentLoad check, so it is updated even when nothing
        // ends up being shown.
        this.activity = activity;
        if(currentLoad != null){
            // The listener is attached on each show, so events go to whatever adEventListener
            // holds at this point. When currentLoad is null the call does nothing and logs
            // nothing.
            currentLoad.setOnAdEventListener(adEventListener);
            currentLoad.showAd(activity, expressContainer);
        }
    }



}
