/*
 * Creates native custom loaders for nine source types. Each request takes the loader cached under
 * the source id, replaces it when it is absent or of another class, registers
 * nativeAdUnifiedListener on it, and calls the inherited loadAd. This listener is the only hook
 * the class attaches to a loader. showAd has an empty body, so it neither records the activity nor
 * touches currentLoad. Unlike NativeExpressAdDispatcher, this class has no Huawei override.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.baidu.BaiduNativeCustomAdLoad;
import com.torrivio.sdk.source.csj.CsjNativeCustomAdLoad;
import com.torrivio.sdk.source.csjm.CsjmNativeCustomAdLoad;
import com.torrivio.sdk.source.gdt.GdtNativeCustomAdLoad;
import com.torrivio.sdk.source.kw.KwNativeCustomAdLoad;
import com.torrivio.sdk.source.tanx.TanXFeedAdLoad;
import com.torrivio.sdk.source.topon.TopOnNativeUnifiedAdLoad;
import com.torrivio.sdk.source.uc.UcNativeFeedAdLoad;
import com.torrivio.sdk.source.vivo.VivoNativeCustomAdLoad;

public class NativeCustomAdDispatcher extends BaseAdRequester {

    public NativeCustomAdDispatcher(String requestSource) {
        super(requestSource);
    }

    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        // A cache miss returns nothing that passes instanceof, so the same branch handles both an
        // empty slot and a loader of another class left under this id.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof BaiduNativeCustomAdLoad)) {
            baseAdLoad = new BaiduNativeCustomAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        // The listener is set on every request, including for a reused loader, so the loader
        // always reports to the current nativeAdUnifiedListener. It is set before loadAd so it is
        // already in place when loading starts.
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjNativeCustomAdLoad)) {
            baseAdLoad = new CsjNativeCustomAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        // For Csjm sources no gromoreType check is made; a single class covers every value.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjmNativeCustomAdLoad)) {
            baseAdLoad = new CsjmNativeCustomAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof GdtNativeCustomAdLoad)) {
            baseAdLoad = new GdtNativeCustomAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestKw(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof KwNativeCustomAdLoad)) {
            baseAdLoad = new KwNativeCustomAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestTanx(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // TanX sources use the Feed loader class here, whereas NativeExpressAdDispatcher maps them
        // to TanXNativeAdLoad.
        if (!(baseAdLoad instanceof TanXFeedAdLoad)) {
            baseAdLoad = new TanXFeedAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestTopOn(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // TopOn sources get TopOnNativeUnifiedAdLoad; the same id cached with a different TopOn
        // class is overwritten.
        if (!(baseAdLoad instanceof TopOnNativeUnifiedAdLoad)) {
            baseAdLoad = new TopOnNativeUnifiedAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestUc(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // UC sources get UcNativeFeedAdLoad and, like the other branches, the unified listener
        // before loading.
        if (!(baseAdLoad instanceof UcNativeFeedAdLoad)) {
            baseAdLoad = new UcNativeFeedAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestVivo(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof VivoNativeCustomAdLoad)) {
            baseAdLoad = new VivoNativeCustomAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        baseAdLoad.setOnNativeAdUnifiedListener(nativeAdUnifiedListener);
        loadAd(baseAdLoad, sourceBean);
    }

    /**
     * The empty body means the activity and expressContainer arguments are ignored and no listener
     * is attached at show time.
     */
    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {

    }
}
