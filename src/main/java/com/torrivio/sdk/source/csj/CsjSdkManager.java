/*
 * Initialises the ad SDK once per process and keeps its personalised-ad setting in step with the
 * privacy switch. init and initWithMediation store the app id in a static field and call doInit.
 * doInit builds the configuration through buildConfig and starts the SDK; if start fails with one
 * specific code while mediation is on, it retries once without mediation. The static initialized
 * flag is shared by doInit and getAdManager, so an init method must run before getAdManager. After
 * each start attempt the current privacy switch is pushed to the SDK, and a listener forwards
 * later switch changes through updatePersonalAds.
 */
package com.torrivio.sdk.source.csj;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.common.theone.privacy.PersonalListener;
import com.common.theone.privacy.PrivacyCenter;
import com.common.theone.utils.UserConfigUtils;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.AppNameUtils;
import com.torrivio.sdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CsjSdkManager {
    /**
     * Turns true as soon as a start is attempted, not when it succeeds, and goes back to false
     * only on a failed start, which lets the retry or a later init call run setup again.
     */
    private static boolean initialized = false;
    /**
     * Read by buildConfig only while an initialization actually runs; changing it after a start
     * has been attempted does not reach the running SDK.
     */
    private static String appId = "1";

    private static void updatePersonalAds(boolean openAds) {
        try {
            // The mapping is inverted: openAds true sends "0" and false sends "1", as a
            // single-entry JSON array under the name personal_ads_type.
            final String DATA = openAds ? "" + 0 : "" + 1;
            String NAME = "personal_ads_type";
            JSONArray modelList = new JSONArray();
            JSONObject model = new JSONObject();
            model.put("name", NAME);
            model.put("value", DATA);

            modelList.put(model);
            TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                    .data(modelList.toString())
                    .build());
        } catch (Exception e) {
            // JSON and SDK failures are printed and swallowed, so callers such as the privacy
            // listener never see them.
            e.printStackTrace();
        }
    }

    /**
     * Later calls made while initialized is true skip setup and report success to the callback at
     * once, even when the SDK has not finished starting, so a success callback here does not prove
     * the SDK is ready.
     */
    private static void doInit(Context context, CsjInitCallback callback, final boolean useMediation) {
        if (!initialized) {
            LogUtils.showLogD("TorriVioSDK", "开始初始化");
            // Set before TTAdSdk.start so that a second call made while start is still pending
            // takes the else branch instead of initialising twice.
            initialized = true;
            TTAdSdk.init(context, buildConfig(context, useMediation));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    LogUtils.showLogD("TorriVioSDK", "广告初始化完成");
                    initialized = true;
                    LogUtils.showLogD("TorriVioSDK", "csj doInit----> sInit success: ");
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String message) {
                    // Clearing the flag lets the retry below, or a later init call, pass the check
                    // at the top again.
                    initialized = false;
                    LogUtils.showLogD("TorriVioSDK", "csj doInit----> sInit fail: " + code + "msg:" + message);
                    // on error 40004 with mediation, retry once without mediation
                    boolean afterDowngrade = (code == 40004);
                    // Because the retry passes useMediation false, a second 40004 lands in this
                    // branch and reports fail, so there is at most one retry per init call.
                    if (!afterDowngrade || !useMediation) {
                        if (callback != null) {
                            callback.fail();
                        }
                        return;
                    }
                    doInit(context, callback, false);
                }
            });
            // Runs right after start is requested, without waiting for its result, and again
            // inside a retry; each time this branch runs the listener is registered under the key
            // "csj".
            updatePersonalAds(PrivacyCenter.getInstance().pushSwitch());
            PrivacyCenter.getInstance().addPushListener(new PersonalStateListener(), "csj");
        } else {
            if (callback != null) {
                if (TTAdSdk.isSdkReady()) {
                    LogUtils.showLogD("TorriVioSDK", "广告初始化过了");
                } else {
                    LogUtils.showLogD("TorriVioSDK", "已经有广告初始化了 但是还没有初始化完成");
                }
                callback.success();
            }
        }
    }

    /**
     * Passes once a start has been attempted and has not failed, which includes a start still in
     * progress.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Always asks for mediation; initWithMediation lets the caller turn it off.
     */
    public static void init(Context context, String appId, CsjInitCallback callback) {
        CsjSdkManager.appId = appId;
        doInit(context, callback, true);
    }

    public static void initWithMediation(Context context, String appId,
                                         final boolean useMediation, CsjInitCallback callback) {
        CsjSdkManager.appId = appId;
        doInit(context, callback, useMediation);
    }

    private static TTAdConfig buildConfig(Context context, final boolean useMediation) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .appName(AppNameUtils.getAppName(context))
                .allowShowNotify(true)
                .debug(LogUtils.isShowDebugLog)
                .useMediation(useMediation)
                .supportMultiProcess(true);
        String marketingChannel = UserConfigUtils.marketingChannel();
        String ch = "";

        // Maps three marketing channel names to the codes 101, 102 and 103; for example the second
        // checked channel adds the data [{"name":"union_ad_channel","value":"102"}], and any other
        // channel leaves ch empty so no data entry is set.
        if (TextUtils.equals(marketingChannel, "qq_new")) {

            ch = "101";

        } else if (TextUtils.equals(marketingChannel, "baidu")) {

            ch = "102";

        } else if (TextUtils.equals(marketingChannel, "kuaishou")) {

            ch = "103";

        }
        if (!TextUtils.isEmpty(ch)) {
            builder.data("[{\"name\":\"union_ad_channel\",\"value\":\"" + ch + "\"}]");
        }

        // Both branches call directDownloadNetworkType; the empty call passes no network types at
        // all.
        if (TorriVioSDK.getAllowDirectDownloadAd()) {
            builder.directDownloadNetworkType(
                    4,
                    5,
                    3);
        }else{
            builder.directDownloadNetworkType();
        }
        // The mediation config is set only when segment user info is non-null.
        if (TorriVioSDK.getConfigUserInfoForSegment() != null) {
            builder.setMediationConfig(new MediationConfig.Builder()
                    .setMediationConfigUserInfoForSegment(TorriVioSDK.getConfigUserInfoForSegment())
                    .build());
        }
        // Each permission method reads the privacy switch on every call, so turning the switch off
        // denies the permission without asking the host controller; only when it is on does the
        // answer come from TorriVioSDK.getCustomController(), which is read again inside each
        // method rather than captured here.
        if (TorriVioSDK.getCustomController() != null) {
            builder.customController(new TTCustomController() {
                @Override
                public boolean isCanUseWifiState() {
                    if (!PrivacyCenter.getInstance().pushSwitch()) {
                        return false;
                    }
                    return TorriVioSDK.getCustomController().isCanUseWifiState();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    if (!PrivacyCenter.getInstance().pushSwitch()) {
                        return false;
                    }
                    return TorriVioSDK.getCustomController().isCanUsePhoneState();
                }

                @Override
                public boolean alist() {
                    if (!PrivacyCenter.getInstance().pushSwitch()) {
                        return false;
                    }
                    // Installed-package access is answered by the host controller's
                    // readInstalledPackages.
                    return TorriVioSDK.getCustomController().readInstalledPackages();

                }

                @Override
                public boolean isCanUseWriteExternal() {
                    if (!PrivacyCenter.getInstance().pushSwitch()) {
                        return false;
                    }
                    return TorriVioSDK.getCustomController().isCanUseWriteExternal();
                }

                @Override
                public boolean isCanUseLocation() {
                    if (!PrivacyCenter.getInstance().pushSwitch()) {
                        return false;
                    }
                    return TorriVioSDK.getCustomController().isCanUseLocation();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    if (!PrivacyCenter.getInstance().pushSwitch()) {
                        return false;
                    }
                    return TorriVioSDK.getCustomController().isCanUseAndroidId();
                }

                @Override
                public MediationPrivacyConfig getMediationPrivacyConfig() {
                    // Both answers follow the switch at call time: switch off gives limit-personal
                    // true and programmatic-recommend false, switch on gives the reverse.
                    return new MediationPrivacyConfig() {
                        @Override
                        public boolean isLimitPersonalAds() {
                            return !PrivacyCenter.getInstance().pushSwitch();
                        }

                        @Override
                        public boolean isProgrammaticRecommend() {
                            return PrivacyCenter.getInstance().pushSwitch();
                        }

                    };
                }
            });
        }

        return builder.build();
    }

    /**
     * Registered by doInit, it forwards every switch change to updatePersonalAds so the SDK
     * setting keeps following the privacy switch after start.
     */
    private static class PersonalStateListener implements PersonalListener {
        @Override
        public void pushState(boolean isOn) {
            Log.d("PersonalListener", "CsjPersonalListener: " + isOn);
            CsjSdkManager.updatePersonalAds(isOn);
        }
    }
}
