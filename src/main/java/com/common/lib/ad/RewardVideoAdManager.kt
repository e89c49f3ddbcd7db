/*
 * Shows a rewarded video through TorriVioService for a given ad slot ID and relays every SDK
 * callback to an optional caller listener. An OnSimpleVideoAdListener subclass fits here when only
 * load, failure and close-with-reward are needed.
 */
package com.common.lib.ad

import android.app.Activity
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnVideoAdListener

object RewardVideoAdManager {

    /**
     * 显示激励视频广告
     * @param activity 当前页面
     * @param adId 广告位ID
     * @param onAdEventListener 广告监听器
     */
    fun showRewardVideoAd(
        activity: Activity,
        adId: String,
        onAdEventListener: OnVideoAdListener?
    ) {
        // The SDK always receives a non-null wrapper. Each of the nine callbacks forwards
        // unchanged through a safe call, so passing null still shows the ad but drops all its
        // events.
        TorriVioService.rewardVideoAd(adId).showAd(activity, object : OnVideoAdListener {

            override fun onAdShowLoaded() {
                onAdEventListener?.onAdShowLoaded()
            }

            override fun onAdShowLoadFail(errorCode: Int, errorMsg: String?) {
                onAdEventListener?.onAdShowLoadFail(errorCode, errorMsg)
            }

            override fun onAdClick() {
                onAdEventListener?.onAdClick()
            }

            override fun onAdShow() {
                onAdEventListener?.onAdShow()
            }

            override fun onAdClose() {
                onAdEventListener?.onAdClose()
            }

            override fun onVideoComplete() {
                onAdEventListener?.onVideoComplete()
            }

            override fun onVideoError() {
                onAdEventListener?.onVideoError()
            }

            override fun onRewardVerify(verify: Boolean, message: String?) {
                onAdEventListener?.onRewardVerify(verify, message)
            }

            override fun onSkippedVideo() {
                onAdEventListener?.onSkippedVideo()
            }
        })
    }
}
