/*
 * Keeps one lazily created shared instance that forwards show requests to PromotionHelper and
 * turns OnPromotionShowListener callbacks into the SDK's own listener calls. Splash and insert ads
 * go through showPromotion. Banners go through showPromotionInView with an explicit size and
 * container. Each call uses a new PromotionHelper.createPromotion(), and the class keeps no state
 * besides the instance. Show, click and close are relayed only when the given listener is
 * non-null, while a show failure always goes to the ShowFailCallback.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.LogUtils;
import com.sdk.promotion.PromotionHelper;
import com.sdk.promotion.callback.OnPromotionShowListener;

/**
 * 自渲染广告投放器
 */
public class PromotionShower {

    /**
     * volatile makes the double-checked locking in getInstance sound. Without it, another thread
     * could see a non-null reference before the constructor's writes became visible.
     */
    private static volatile PromotionShower instance = null;

    /**
     * The private constructor leaves getInstance as the only way to obtain an object.
     */
    private PromotionShower(){

    }

    public static PromotionShower getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PromotionShower.class) {
                if (instance == null) {
                    instance = new PromotionShower();
                }
            }
        }
        return instance;
    }

    /**
     * 投放自渲染开屏广告
     */
    public void showPromotionSplash(Activity activity, String pos, OnSplashAdEventListener onSplashAdEventListener, ShowFailCallback showFailCallback){
        // pos is passed through unchanged to pick the promotion slot, and the anonymous listener
        // captures both callbacks for the life of the show.
        PromotionHelper.createPromotion().showPromotion(activity,pos, new OnPromotionShowListener() {
            @Override
            public void onShowFail(int errorCode, String msg) {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showSplash onShowFail---->"+errorCode+"  "+msg);
                // Failure goes only to showFailCallback, never to onSplashAdEventListener. The
                // callback is used without a null check, so callers must pass a non-null one.
                showFailCallback.showFail();
            }

            @Override
            public void onClick() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showSplash onClick---->");
                // A null splash listener is allowed; the click is still logged but goes no
                // further.
                if(onSplashAdEventListener != null) {
                    onSplashAdEventListener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showSplash onClose---->");
                if(onSplashAdEventListener != null){
                    onSplashAdEventListener.onAdClose();
                }
            }

            @Override
            public void onShow() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showSplash onShow---->");
                if(onSplashAdEventListener != null){
                    onSplashAdEventListener.onAdShow();
                }
            }
        });
    }

    /**
     * 投放自渲染插屏广告
     */
    public void showPromotionInsert(Activity activity, String pos, OnVideoAdListener onVideoAdListener, ShowFailCallback showFailCallback) {
        // Same relay as the splash method, but mapped onto OnVideoAdListener. The order of the
        // overrides does not affect when the callbacks fire.
        PromotionHelper.createPromotion().showPromotion(activity,pos,new OnPromotionShowListener(){
            @Override
            public void onShow() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showInsertAd onShow---->");
                if(onVideoAdListener != null) {
                    onVideoAdListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showInsertAd onClick---->");
                if(onVideoAdListener != null) {
                    onVideoAdListener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showInsertAd onClose---->");
                if(onVideoAdListener != null) {
                    onVideoAdListener.onAdClose();
                }
            }

            @Override
            public void onShowFail(int code, String msg) {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showInsertAd onShowFail---->"+code+"  "+msg);
                // As in the splash path, the error code and message are only logged. The callback
                // receives no arguments and must not be null.
                showFailCallback.showFail();
            }
        });
    }

    /**
     * 在指定容器中投放自渲染Banner广告
     */
    public void showPromotionBanner(Activity activity, String pos, float width, float height, ViewGroup adContainer, OnAdEventListener onAdEventListener, ShowFailCallback showFailCallback) {
        // The float sizes are cast to int, which truncates toward zero: a width of 320.9 becomes
        // 320, and values between 0 and 1 become 0.
        PromotionHelper.createPromotion().showPromotionInView(activity,pos,(int)width,(int)height,adContainer,new OnPromotionShowListener(){

            @Override
            public void onShow() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showBannerAd onShow---->");
                if(onAdEventListener != null) {
                    onAdEventListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showBannerAd onClick---->");
                if(onAdEventListener != null) {
                    onAdEventListener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showBannerAd onClose---->");
                if(onAdEventListener != null) {
                    onAdEventListener.onAdClose();
                }
            }

            @Override
            public void onShowFail(int code, String msg) {
                LogUtils.showLogD("TorriVioSDK", "PromotionHelper showBannerAd onShowFail---->"+code+"  "+msg);
                // Banner failures reach only showFailCallback; onAdEventListener gets no failure
                // event from this method.
                showFailCallback.showFail();
            }
        });
    }

    /**
     * Reports only that a show failed. The code and message seen by the relays are logged but not
     * passed on.
     */
    public interface ShowFailCallback{
        public void showFail();
    }
}
