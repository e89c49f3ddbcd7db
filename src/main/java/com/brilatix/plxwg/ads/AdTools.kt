package com.brilatix.plxwg.ads

import android.app.Activity
import android.view.ViewGroup
import com.common.lib.ad.AdSwitchKeyConst
import com.common.lib.ad.AdUtil
import com.common.lib.ad.DefaultAdEventListener
import com.common.lib.ad.RewardVideoAdManager
import com.torrivio.sdk.TorriVioService

/**
 * The app's way to show ads of the ad SDK.
 */
object AdTools {
    private const val REWARD_VIDEO_AD_ID = "YOUR_REWARD_VIDEO_AD_ID"

    /**
     * Shows an interstitial while today's count is under the configured maximum; otherwise the
     * listener hears the end at once.
     */
    fun showInterstitialAd(activity: Activity, adId: String, listener: ImVideoAdListener? = null) {
        if (!AdUtil.isCanShowInterstitialAd(AdSwitchKeyConst.showInterstitialAdMaxCount)) {
            listener?.onVideoClose()
            return
        }
        TorriVioService.interstitialAd(adId).showAd(activity, listener ?: object : ImVideoAdListener() {
            override fun onVideoClose() {}
        })
    }

    fun showRewardVideoAd(activity: Activity, listener: DefaultVideoAdListener) {
        RewardVideoAdManager.showRewardVideoAd(activity, REWARD_VIDEO_AD_ID, listener)
    }

    /**
     * Shows a native ad width dp wide in container.
     */
    fun showNativeAd(activity: Activity, adId: String, container: ViewGroup, width: Float, listener: DefaultAdEventListener) {
        val nativeAd = TorriVioService.nativeAd(adId)
        nativeAd.setAdSize(width, 0f)
        nativeAd.showAd(activity, container, listener)
    }
}
