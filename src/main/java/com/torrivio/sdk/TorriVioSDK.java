package com.torrivio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.torrivio.sdk.data.config.ConfigOperation;

/**
 * The ad SDK's start: keeps the application, detects the networks present, loads the placement
 * config and, with the first activity, loads the placements the config marks for start.
 */
public class TorriVioSDK {
    public static final String SDK_VERSION = "1.0.0";
    private static Context sContext;
    private static final TorriVioCustomController sCustomController = new TorriVioCustomController();

    public static void init(Application application) {
        sContext = application;
        ConfigOperation.initSupportAdapter();
        ConfigOperation.loadConfig(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                application.unregisterActivityLifecycleCallbacks(this);
                ConfigOperation.initStartPre(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The application, null before init.
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * What the networks may read from the device; the privacy switch is checked beside it.
     */
    public static TorriVioCustomController getCustomController() {
        return sCustomController;
    }

    /**
     * Whether ads may download apps without asking first.
     */
    public static boolean getAllowDirectDownloadAd() {
        return false;
    }

    /**
     * User segment for the mediation's targeting; none is set.
     */
    public static MediationConfigUserInfoForSegment getConfigUserInfoForSegment() {
        return null;
    }
}
