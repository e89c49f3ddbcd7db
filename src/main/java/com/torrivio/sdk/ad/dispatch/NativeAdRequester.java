/*
 * Native ad requester: only csj sources get a real loader, reused per source id through
 * sourceLoadCache, while kw, gdt and csjm, like the optional platforms left to the base class,
 * load through UnSupportAdLoad. showAd attaches the base adEventListener so a show triggers the
 * base class's show recording and preload.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.csj.CsjAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class NativeAdRequester extends BaseAdRequester {

    public NativeAdRequester(String placementId) {
        super(placementId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Only activity is checked; expressContainer is passed on as given.
        if (activity == null ) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity or expressContainer is null ");
            return;
        }
        this.activity = activity;
        if (resultLoad != null) {
            resultLoad.setOnAdEventListener(adEventListener);
            resultLoad.showAd(activity, expressContainer);
        }
    }

    @Override
    protected void requestKw(SourceBean sourceBean) {
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        // A missing or non-CsjAdLoad entry is replaced, so each source id keeps one CsjAdLoad.
        BaseSourceAdLoad baseSourceAdLoad = sourceLoadCache.get(sourceBean.getSourceId());
        if (!(baseSourceAdLoad instanceof CsjAdLoad)) {
            baseSourceAdLoad = new CsjAdLoad();
            sourceLoadCache.put(sourceBean.getSourceId(), baseSourceAdLoad);
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }
}
