/*
 * Base of the Pangle loads. requestAd calls init, which starts the shared Pangle SDK with the
 * source's app id. Once the SDK reports success, init creates adLoad for the activity and calls
 * initSuccess, where subclasses do their load. An initialization failure, from the callback or
 * from a thrown exception, reaches the requester as a load failure with code 5000. buildAdSlot and
 * onLoadError are the shared helpers subclasses use in that load.
 */
package com.torrivio.sdk.source.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.DimenUtils;
import com.torrivio.sdk.utils.LogUtils;

/**
 * A Pangle source: starts the SDK, creates adLoad, then hands off to initSuccess for the load.
 */
public abstract class CsjBaseAd<T> extends BaseSourceAdLoad<T> {
    protected TTAdNative adLoad;

    public abstract void initSuccess(Activity activity);

    @Override
    public void init(final Activity activity) {
        super.init(activity);
        if (activity == null) return;
        try {
            CsjSdkManager.init(activity.getApplication(), mSourceBean.getAppId(), new CsjInitCallback() {
                @Override
                public void fail() {
                    mBaseOnAdRequestListener.onAdLoadFail(5000, "初始化失败");
                }

                @Override
                public void success() {
                    // adLoad is assigned only here, so subclasses may use it in initSuccess and
                    // not before.
                    adLoad = CsjSdkManager.getAdManager().createAdNative(activity);
                    initSuccess(activity);
                }
            });
        } catch (Exception e) {
            LogUtils.showLogD("TorriVioSDK", "csj init----> " + "Exception: " + e.getMessage());
            mBaseOnAdRequestListener.onAdLoadFail(5000, "初始化失败");
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        init(activity);
    }

    /**
     * The slot for this source, sized from the setting (dp) when a size is set.
     */
    protected AdSlot buildAdSlot(Activity activity) {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(mSourceBean.getPosId()).setAdCount(1);
        if (mAdSetting != null && mAdSetting.getAdWidth() > 0) {
            // Width and height are dp values cast to int and then converted to pixels, so 300.5 dp
            // becomes 300 dp before scaling. The height is passed even when it is 0.
            builder.setImageAcceptedSize(DimenUtils.dp2px(activity, (int) mAdSetting.getAdWidth()),
                    DimenUtils.dp2px(activity, (int) mAdSetting.getAdHeight()));
        }
        return builder.build();
    }

    /**
     * Reports a load error from the SDK.
     */
    protected void onLoadError(int code, String msg) {
        LogUtils.LogD("TorriVioSDK", "csj load onError---> code: " + code + " msg: " + msg);
        logReqError(code + "," + msg);
        mBaseOnAdRequestListener.onAdLoadFail(code, msg);
    }
}
