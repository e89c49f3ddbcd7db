/*
 * Loads one express banner through the ad SDK and places it in a host container. requestAd goes
 * through init, whose success path calls initSuccess, which logs a request event and starts
 * loadBannerAd. The load callback keeps the first returned ad in expressAd, reads its bid price
 * when bidding, and notifies the request listener. showAd must come after a successful load: it
 * binds interaction and dislike callbacks to the stored ad and swaps its view into the container.
 * Analytics events copy mBaseTheoneEvent into fresh events and then add their own status fields.
 */
package com.torrivio.sdk.source.csjm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.csj.utils.UIUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class CsjBannerAd extends BannerAdLoad<CsjBannerAd> {
    /**
     * Set by the load callback to the first ad returned. It is null until a load succeeds, so
     * showAd adds nothing and destroy does nothing before then.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Last container passed to showAd, kept so that a dislike selection can empty it.
     */
    private ViewGroup bannerContainer;

    @Override
    public void initSuccess(final Activity activity) {
        // When isNeedRequestAd returns false, no request event is logged and nothing is loaded.
        if (!isNeedRequestAd()) {
            return;
        }
        // source and style are written into the shared base event, so every later event copied
        // from it (load result, show, click) carries them.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "banner");
        // The request status goes on a new event, not on the shared base event that later events
        // copy.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        loadBannerAd();
    }

    @Override
    public void requestAd(final Activity activity) {
        // activity为空直接return
        if (activity == null) return;
        // Nothing is requested here directly; loading starts only once the SDK init success
        // callback calls initSuccess.
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup bannerContainer) {
        super.showAd(activity, bannerContainer);
        // Stored before the null check, so a null container also clears the reference the dislike
        // callback uses.
        this.bannerContainer = bannerContainer;
        if (bannerContainer == null) {
            LogUtils.showLogE("TorriVioSDK", "showAd csjm banner container is null");
            return;
        }
        // The banner is shown only if a load has stored expressAd and that ad returns a view;
        // listeners are bound here at show time, not at load.
        View expressView = expressAd != null ? expressAd.getExpressAdView() : null;
        if (expressAd != null && expressView != null) {
            bindExpressListener(expressAd);
            bindDislikeCallback(activity, expressAd);
            if (this.bannerContainer != null) {
                // Any earlier view is removed so the container holds only this banner.
                this.bannerContainer.removeAllViews();
                this.bannerContainer.addView(expressView);
            }
        }
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    private void loadBannerAd() {
        Context context = TorriVioSDK.getContext();
        // Sizes are in dp and converted to pixels below. Without mAdSetting the slot asks for 320
        // by 0, and a width setting of 360.7 is truncated to 360 by the cast.
        int width = 320;
        if (mAdSetting != null) width = (int) mAdSetting.getAdWidth();
        int height = 0;
        if (mAdSetting != null) height = (int) mAdSetting.getAdHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setImageAcceptedSize(UIUtils.dp2px(context, width), UIUtils.dp2px(context, height))
                .setMediationAdSlot(new MediationAdSlot.Builder().setBidNotify(true)
                        .setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                            @Override
                            public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo mediationNativeAd) {
                                return null;
                            }
                        })
                        .build())
                .build();
        // adNative was set by the base init success path before initSuccess called this method.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csjm banner onAdFailedToLoad---> code: " + code + " msg: " + message);
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // The code and message are joined with a comma, so code 3 with message timeout
                // gives "3,timeout".
                theoneEvent.putEnum("status_error", code+","+message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported through onAdLoadFail.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad returned");
                    }
                    return;
                }
                // Only the first ad is kept; any others in the list are ignored.
                expressAd = ads.get(0);
                // A banner interval of 0 leaves the ad's own slide interval unchanged.
                if (mAdSetting != null && mAdSetting.getBannerInterval() != 0) {
                    expressAd.setSlideIntervalTime(mAdSetting.getBannerInterval());
                }
                LogUtils.LogD("TorriVioSDK", "csjm banner onAdLoaded--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                // When bidding, bingPrice is parsed from the mediation eCPM string. If the string
                // does not parse as a float, bingPrice keeps its earlier value.
                if (mSourceBean.isBidding() && expressAd != null && expressAd.getMediationManager() != null && expressAd.getMediationManager().getShowEcpm() != null) {
                    try {
                        bingPrice = Float.parseFloat(expressAd.getMediationManager().getShowEcpm().getEcpm());
                    } catch (Exception e) {
                    }
                }
                if (mSourceBean.isBidding()) {
                    // The price is logged as text, so a float of 12.5 becomes "12.5".
                    theoneEvent.putEnum("bingPrice", "" + bingPrice);
                }
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Copies the mediation network name, slot id and eCPM of the served ad into gmPlatform,
     * gmPosId and gmPreEcpm and onto the given event. When no eCPM info is available, both the
     * fields and the event are left unchanged.
     */
    private void addMediationInfo(TheoneEvent theoneEvent) {
        if (expressAd != null && expressAd.getMediationManager() != null && expressAd.getMediationManager().getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csmm BannerAdLoad onAdShow --->gmAdPfCode:" + expressAd.getMediationManager().getShowEcpm().getSlotId());
            gmPlatform = expressAd.getMediationManager().getShowEcpm().getSdkName();
            gmPosId = expressAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = expressAd.getMediationManager().getShowEcpm().getEcpm();
            theoneEvent.putEnum("gmAdPlatform", gmPlatform);
            theoneEvent.putEnum("gmAdPfCode", gmPosId);
            theoneEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

    private void bindExpressListener(TTNativeExpressAd expressAd) {
        // Each interaction is forwarded to mOnAdEventListener when one is set; only click and show
        // also log analytics events.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onAdClicked--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Mediation details are read at click time, so the event names the network that
                // served this ad.
                addMediationInfo(theoneEvent);

                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onAdShow--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                addMediationInfo(theoneEvent);
                if (mSourceBean.isBidding()) {
                    // This is the bingPrice captured when the ad loaded.
                    theoneEvent.putEnum("bingPrice", "" + bingPrice);
                }
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onRenderFail---> code: " + code + " msg: " + msg);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onRenderSuccess---> ");
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(view);
                }
            }
        });
    }

    /**
     * A dislike only clears the container and reports close; the express ad itself is not
     * destroyed here.
     */
    protected void bindDislikeCallback(Activity activity, TTNativeExpressAd expressAd) {
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtils.LogD("TorriVioSDK", "csjm dislike onSelected---> ");
                // Reads the field, so it clears the container from the most recent showAd call.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the dislike dialog only logs; the banner stays in place.
                LogUtils.LogD("TorriVioSDK", "csjm dislike onCancel---> ");
            }

            @Override
            public void onShow() {

            }
        });
    }
}
