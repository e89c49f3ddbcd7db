/*
 * Base for banner loaders that must start the ad SDK before they can request an ad. init passes
 * the source's app id to CsjSdkManager. Its success callback builds adNative from the activity and
 * then calls initSuccess. A fail callback or an exception thrown during init reports load failure
 * code 5000 to the request listener.
 */
package com.torrivio.sdk.source.csjm;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.csj.CsjInitCallback;
import com.torrivio.sdk.source.csj.CsjSdkManager;
import com.torrivio.sdk.utils.LogUtils;

public abstract class BannerAdLoad<T> extends BaseSourceAdLoad<T> {
    /**
     * tt广告加载对象
     */
    protected TTAdNative adNative;

    /**
     * Runs only from the init success callback, after adNative has been set, so implementations
     * can load ads through it.
     */
    public abstract void initSuccess(final Activity activity);

    public void notifyInitFailed() {
        if (mBaseOnAdRequestListener != null) {
            mBaseOnAdRequestListener.onAdLoadFail(5000, "初始化失败");
        }
    }

    @Override
    public void init(final Activity activity) {
        super.init(activity);
        // activity为空直接return
        if (activity == null) return;
        try {
            CsjSdkManager.init(activity.getApplication(), mSourceBean.getAppId(), new CsjInitCallback() {
                @Override
                public void fail() {
                    notifyInitFailed();
                }

                @Override
                public void success() {
                    adNative = CsjSdkManager.getAdManager().createAdNative(activity);
                    initSuccess(activity);
                }
            });
        } catch (Exception e) {
            // An exception from SDK init is logged and reported to the request listener.
            LogUtils.showLogD("TorriVioSDK", "csj init----> " + "Exception: " + e.getMessage());
            notifyInitFailed();
        }
    }
}
