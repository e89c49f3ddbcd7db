/*
 * Sets up process-wide state at launch and shows BackSplashActivity when the user returns after a
 * long enough absence. onCreate stores instance, starts the MMKV helper and toasts, and registers
 * the lifecycle tracker. The SDKs that need the user's consent start only in initCommonSDK, which
 * also sets sdkReady so the back-splash can appear. The risk callback kills all processes on any
 * code other than 200.
 */
package com.brilatix.plxwg

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import app.risk.check.SystemRiskUtil
import com.brilatix.plxwg.activitys.BackSplashActivity
import com.common.file.FileManager
import com.common.lib.ad.AdSwitchKeyConst
import com.common.lib.ad.AdUtil
import com.common.lib.utils.MMKVPreferencesUtils
import com.common.lib.utils.ToastTools
import com.ixmebex.risk.RiskControl
import com.sdk.promotion.PromotionHelper
import com.torrivio.sdk.TorriVioSDK

class GCWApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: GCWApplication
            private set

        /**
         * 同意隐私协议并完成初始化后调用，启动需要用户同意的SDK
         */
        @JvmStatic
        fun initCommonSDK() {
            // Reads instance, so this must run after onCreate; before that, the unset lateinit
            // throws.
            TorriVioSDK.init(instance)
            PromotionHelper.init(instance)
            FileManager.getInstance().initOss(instance, null)
            RiskControl.init(instance) { code, _ -> if (code != 200) SystemRiskUtil.killAllProcesses() }
            // Set only after every init above has returned.
            sdkReady = true
        }

        /** The back-splash is shown only after the consent and the init. */
        private var sdkReady = false
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKVPreferencesUtils.init(this)
        ToastTools.init(this)
        registerActivityLifecycleCallbacks(BackSplashCallbacks())
    }

    /**
     * Shows BackSplashActivity when the app comes back to the foreground after at least the
     * configured interval (seconds) in the background.
     */
    private class BackSplashCallbacks : ActivityLifecycleCallbacks {
        /**
         * Activities started but not yet stopped; it drops to 0 only when the last one stops,
         * which marks the move to the background.
         */
        private var started = 0
        private var backgroundAt = 0L

        override fun onActivityStarted(activity: Activity) {
            // Post-increment compares the count before this start, so only the first activity of a
            // return continues, and only if an absence was recorded and sdkReady is true.
            if (started++ > 0 || backgroundAt == 0L || !sdkReady) return
            val away = SystemClock.elapsedRealtime() - backgroundAt
            // Cleared before the interval is read, so one absence leads to at most one splash,
            // even when the config value is unreadable.
            backgroundAt = 0L
            // A value that is not a number returns without a splash. With the default 30, an
            // absence of 29999 ms is too short and 30000 ms is enough.
            val interval = AdUtil.infoConfig(AdSwitchKeyConst.KEY_AD_CONFIG_BACK_SPLASH_TIMER_INTERVAL, "30").toLongOrNull() ?: return
            if (activity !is BackSplashActivity && away >= interval * 1000) {
                activity.startActivity(Intent(activity, BackSplashActivity::class.java))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) backgroundAt = SystemClock.elapsedRealtime()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
