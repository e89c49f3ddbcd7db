/*
 * Shared Baidu setup and bidding helpers for the per-format loaders. init configures the Baidu SDK
 * once per loader instance. It also sets each permission flag from both the privacy center's push
 * switch and the host's custom controller, then registers a listener that keeps the personal-ads
 * limit in step with that switch. When bidding, subclasses call getSecondPrice before showing and
 * getFailWinPrice on a lost bid. Both helpers scale the inherited bingPrice by a random factor,
 * send an analytics event built on mBaseTheoneEvent, and return the parameter map handed to
 * Baidu's bidding calls.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.common.theone.privacy.PersonalListener;
import com.common.theone.privacy.PrivacyCenter;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

public abstract class BaiduBaseAdLoad<T> extends BaseSourceAdLoad<T> {

    /**
     * Per-instance flag: each loader object runs the SDK setup on its own first successful init.
     * It stays false if setup throws, so a later init tries again.
     */
    private boolean isInit = false;

    @Override
    public void init(Activity activity) {
        // The base class's init runs before the null check, so it is called even with a null
        // activity.
        super.init(activity);
        if (activity == null) {
            return;
        }

        if (isInit) {
            return;
        }

        // Any exception thrown while building or applying the configuration is swallowed by the
        // empty catch, and isInit stays false.
        try {
            // The app name comes from this SDK's string resources and the app id from mSourceBean,
            // so the source bean has to be set before init.
            BDAdConfig baiduConfig = new BDAdConfig.Builder()
                    .setAppName(activity.getString(com.torrivio.sdk.R.string.app_name))
                    .setAppsid(mSourceBean.getAppId())
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(activity.getApplicationContext());
            baiduConfig.init();
            // Each permission is given to Baidu only when the privacy push switch is on and the
            // controller also allows that item. For example, switch on and isCanUseLocation false
            // gives location false.
            MobadsPermissionSettings.setPermissionReadDeviceID(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseAndroidId());
            MobadsPermissionSettings.setPermissionLocation(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseLocation());
            MobadsPermissionSettings.setPermissionStorage(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseWriteExternal());
            MobadsPermissionSettings.setPermissionAppList(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().readInstalledPackages());
            MobadsPermissionSettings.setPermissionOAID(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseOaid());
            // Taken straight from the switch value at init. Later changes arrive through
            // BaiduPersonalListener.
            MobadsPermissionSettings.setLimitPersonalAds(PrivacyCenter.getInstance().pushSwitch());
            // Registered under the "baidu" key; every loader instance that completes init
            // registers its own listener.
            PrivacyCenter.getInstance().addPushListener(new BaiduPersonalListener(), "baidu");
            isInit = true;
        } catch (Exception e) {

        }

    }

    /**
     * Static nested class, so it holds no reference to a loader; it forwards each new switch state
     * to the same setting applied in init.
     */
    private static class BaiduPersonalListener implements PersonalListener {

        @Override
        public void pushState(boolean b) {
            MobadsPermissionSettings.setLimitPersonalAds(b);
        }
    }

    /**
     * Price reported to Baidu on a win. nextInt(5) gives 0..4, so the factor is 0.90..0.94 and the
     * result is truncated: bingPrice 1000 with 92 gives 920. Also sends a biddingWin event
     * carrying both prices.
     */
    public LinkedHashMap<String, Object> getSecondPrice(int adType) {
        // 二价取出价的 90%~94%
        int i_random = new Random().nextInt(5) + 90;
        float f_random = i_random / 100.0f;
        int losePrice = (int) (bingPrice * f_random);
        LogUtils.showLogE("BiddingManager", "bindingWin bingPrice:" + bingPrice + "  losePrice:" + losePrice);
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.put("bingPrice", bingPrice);
        theoneEvent.put("secondPrice", losePrice);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "biddingWin", theoneEvent);

        // LinkedHashMap keeps insertion order. adn is fixed at 1 and bid_t at 3, ad_time is in
        // seconds, and ad_t is the caller's type.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("ecpm", losePrice);
        map.put("adn", 1);
        map.put("ad_t", adType);
        map.put("ad_time", System.currentTimeMillis() / 1000);
        map.put("bid_t", 3);
        return  map;
    }

    /**
     * Price reported on a loss. nextInt(20)+140 gives 140..159, so bingPrice 1000 with 150 gives
     * 1500. reason goes only to the log and the loseReason field of the event; callers in this
     * package pass 100 or 203.
     */
    public LinkedHashMap<String, Object> getFailWinPrice(int adType, int reason, String adId) {
        // 竞胜价取出价的 140%~159%
        int i_random = new Random().nextInt(20) + 140;
        float f_random = i_random / 100.0f;
        int winPrice = (int) (bingPrice * f_random);
        LogUtils.showLogE("BiddingManager", "bindingFail winPrice:" + winPrice + "  reason:" + reason + "  adId:" + adId);
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.put("winPrice", winPrice);
        theoneEvent.put("loseReason", reason);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "biddingFail", theoneEvent);

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("ecpm", winPrice);
        map.put("adn", 1);
        map.put("ad_t", adType);
        map.put("ad_time", System.currentTimeMillis() / 1000);
        map.put("bid_t", 3);
        return map;
    }

    /**
     * Returns 1, 2 or 5 with equal chance, since nextInt(3) picks index 0..2.
     */
    public int getRandomNativeType() {
        int[] ads = new int[]{1, 2, 5};
        int position = new Random().nextInt(3);
        return ads[position];
    }

    /**
     * Returns 1..4 with equal chance; the interstitial loader uses it as ad_t in its bidding maps,
     * drawn anew on each call.
     */
    public int getRandomInsertType() {
        int[] ads = new int[]{1, 2, 3, 4};
        int position = new Random().nextInt(4);
        return ads[position];
    }

    /**
     * 竞价广告Listener
     */
    public BiddingListener biddingListener = new BiddingListener() {
        @Override
        public void onBiddingResult(boolean success, String ecpm, HashMap<String, Object> ext) {

        }
    };

}
