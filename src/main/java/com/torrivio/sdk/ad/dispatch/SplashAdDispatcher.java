/*
 * Resolves a splash loader for each of ten source types. It reuses the loader cached under the
 * source id when it is already the matching splash class, otherwise stores a new one, and then
 * hands it to the inherited loadAd. showAd requires both an activity and a container. It records
 * the activity and attaches splashEventListener to currentLoad immediately before showing.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.baidu.BaiduSplashAdLoad;
import com.torrivio.sdk.source.csj.CsjSplashAdLoad;
import com.torrivio.sdk.source.csjm.CsjmSplashAdLoad;
import com.torrivio.sdk.source.gdt.GdtSplashAdLoad;
import com.torrivio.sdk.source.huawei.HwSplashAdLoad;
import com.torrivio.sdk.source.kw.KwSplashAdLoad;
import com.torrivio.sdk.source.tanx.TanXSplashAdLoad;
import com.torrivio.sdk.source.topon.TopOnSplashAdLoad;
import com.torrivio.sdk.source.uc.UcSplashAdLoad;
import com.torrivio.sdk.source.vivo.VivoSplashAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class SplashAdDispatcher extends BaseAdRequester{

    public SplashAdDispatcher(String requestSource) {
        super(requestSource);
    }

    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        // instanceof is false for null, so an empty cache slot and a loader of some other class
        // under this id both cause a new BaiduSplashAdLoad to be stored.
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof BaiduSplashAdLoad)) {
            baseAdLoad = new BaiduSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof CsjSplashAdLoad)) {
            baseAdLoad = new CsjSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // Csjm splash requests use a single class with no gromoreType check, unlike the Csjm
        // branch of FullScreenAdDispatcher.
        if (!(baseAdLoad instanceof CsjmSplashAdLoad)) {
            baseAdLoad = new CsjmSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // Same reuse rule as the other branches: a GdtSplashAdLoad cached for this id is loaded
        // again instead of being rebuilt.
        if(!(baseAdLoad instanceof GdtSplashAdLoad)){
            baseAdLoad = new GdtSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(),baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestHuawei(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // The Huawei branch follows the same pattern with HwSplashAdLoad.
        if (!(baseAdLoad instanceof HwSplashAdLoad)) {
            baseAdLoad = new HwSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestKw(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if(!(baseAdLoad instanceof KwSplashAdLoad)){
            baseAdLoad = new KwSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(),baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestTanx(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof TanXSplashAdLoad)) {
            baseAdLoad = new TanXSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestTopOn(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof TopOnSplashAdLoad)) {
            baseAdLoad = new TopOnSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestUc(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        if (!(baseAdLoad instanceof UcSplashAdLoad)) {
            baseAdLoad = new UcSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    protected void requestVivo(SourceBean sourceBean) {
        BaseSourceAdLoad baseAdLoad = loadCache.get(sourceBean.getSourceId());
        // Vivo sources get VivoSplashAdLoad. A cached loader of any other class under this id is
        // overwritten.
        if (!(baseAdLoad instanceof VivoSplashAdLoad)) {
            baseAdLoad = new VivoSplashAdLoad();
            loadCache.put(sourceBean.getSourceId(), baseAdLoad);
        }
        loadAd(baseAdLoad, sourceBean);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Unlike NativeExpressAdDispatcher, a null container stops the call here. The activity
        // field is only written after this check, so a rejected call leaves the previously stored
        // activity in place.
        if(activity == null || expressContainer == null) {
            LogUtils.showLogE("TorriVioSDK"," showAd---> activity or expressContainer is null ");
            return;
        }
        this.activity = activity;
        // When no load has set currentLoad the method ends without a log, even though the activity
        // was already recorded.
        if(currentLoad != null){
            // The splash listener is re-attached on every show, so callbacks reach the current
            // splashEventListener rather than one captured at load time.
            currentLoad.setOnSplashAdEventListener(splashEventListener);
            currentLoad.showAd(activity, expressContainer);
        }

    }

}
