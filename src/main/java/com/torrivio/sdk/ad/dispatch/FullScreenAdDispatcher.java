/*
 * Chooses a full-screen or interstitial loader class for each overridden source type and passes it
 * to the inherited loadAd. Every request method does the same thing: it looks up the loader cached
 * under the source id, replaces it with a new one when the cached object is absent or of another
 * class, and then loads it. For Csjm and Gdt sources, a string field on the SourceBean also
 * decides which class is used. showAd works only on the base class's currentLoad and attaches the
 * video listener just before showing, so it does nothing while currentLoad is null.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.baidu.BaiduFullScreenVideoAdLoad;
import com.torrivio.sdk.source.csj.CsjFullScreenVideoAdLoad;
import com.torrivio.sdk.source.csjm.CsjmFullScreenAdLoad;
import com.torrivio.sdk.source.csjm.CsjmInterstitialAdLoad;
import com.torrivio.sdk.source.csjm.CsjmType3FullScreenAdLoad;
import com.torrivio.sdk.source.gdt.GdtFullScreenAdLoad;
import com.torrivio.sdk.source.gdt.GdtRenderType1FullScreenAdLoad;
import com.torrivio.sdk.source.kw.KwFullScreenVideoAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class FullScreenAdDispatcher extends BaseAdRequester {

    public FullScreenAdDispatcher(String requestSource) {
        super(requestSource);
    }

    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        // instanceof is false for null, so this one test covers both an empty cache slot and an
        // entry of the wrong class; in either case a fresh loader is created and stored under the
        // same id.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof BaiduFullScreenVideoAdLoad)) {
            baseAdLoad = new BaiduFullScreenVideoAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjFullScreenVideoAdLoad)) {
            baseAdLoad = new CsjFullScreenVideoAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        // gromoreType selects among three classes. "0" gives CsjmInterstitialAdLoad, "3" gives
        // CsjmType3FullScreenAdLoad, and any other value, including null, gives
        // CsjmFullScreenAdLoad.
        String gromoreType = sourceBean.getGromoreType();
        LogUtils.LogE("TorriVioSDK","requestCsjMAd interstitial----> gromoreType: "+gromoreType);
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // TextUtils.equals tolerates null, so a missing type falls through to the else branch
        // instead of throwing. If an id holds a CsjmFullScreenAdLoad and the type later arrives as
        // "0", the instanceof check fails and the entry is overwritten.
        if (TextUtils.equals(gromoreType, "0")) {
            if (!(baseAdLoad instanceof CsjmInterstitialAdLoad)) {
                baseAdLoad = new CsjmInterstitialAdLoad();
                loadCache.put(sourceBean.getSourceId(), baseAdLoad);
            }
        } else if (TextUtils.equals(gromoreType, "3")) {
            if (!(baseAdLoad instanceof CsjmType3FullScreenAdLoad)) {
                baseAdLoad = new CsjmType3FullScreenAdLoad();
                loadCache.put(sourceBean.getSourceId(), baseAdLoad);
            }
        } else {
            if (!(baseAdLoad instanceof CsjmFullScreenAdLoad)) {
                baseAdLoad = new CsjmFullScreenAdLoad();
                loadCache.put(sourceBean.getSourceId(), baseAdLoad);
            }
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        String renderType = sourceBean.getRenderType();
        LogUtils.LogE("TorriVioSDK","requestGdtAd fullscreen ad----> renderType: "+renderType);
        // A renderType of exactly "1" picks GdtRenderType1FullScreenAdLoad; anything else,
        // including null, picks GdtFullScreenAdLoad. When the render type for the same id changes,
        // the cached loader is replaced.
        if (TextUtils.equals(renderType, "1")) {
            if (!(baseAdLoad instanceof GdtRenderType1FullScreenAdLoad)) {
                baseAdLoad = new GdtRenderType1FullScreenAdLoad();
                loadCache.put(sourceBean.getSourceId(), baseAdLoad);
            }
        } else{
            if (!(baseAdLoad instanceof GdtFullScreenAdLoad)) {
                baseAdLoad = new GdtFullScreenAdLoad();
                loadCache.put(sourceBean.getSourceId(), baseAdLoad);
            }
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestKw(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof KwFullScreenVideoAdLoad)) {
            baseAdLoad = new KwFullScreenVideoAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // The method returns silently, without a log, for a null, finishing or destroyed activity.
        // The stored activity field is updated only after this check passes.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        if(currentLoad != null){
            // The listener is re-attached on every show, so callbacks go to whatever
            // videoEventListener holds at this moment. expressContainer is passed on without a
            // check.
            currentLoad.setOnVideoAdListener(videoEventListener);
            currentLoad.showAd(activity, expressContainer);
        }
    }
}
