/*
 * Reduces OnVideoAdListener to three callbacks: loaded, failed with a message, and closed with
 * whether the reward was verified.
 */
package com.common.lib.ad

import com.torrivio.sdk.style.listeners.OnVideoAdListener

abstract class OnSimpleVideoAdListener : OnVideoAdListener {

    /**
     * Holds the last onRewardVerify result for onClose. It stays false if no verification arrives
     * and is never reset, so a reused instance carries it over.
     */
    private var reward = false

    override fun onAdShowLoaded() { onLoaded() }

    override fun onAdShowLoadFail(errorCode: Int, errorMsg: String?) {
        // A null SDK message is replaced by a fixed fallback text.
        onFail(errorMsg ?: "加载失败")
    }

    override fun onAdClick() {

    }

    override fun onAdShow() {

    }

    override fun onAdClose() {
        onClose(reward)
    }

    override fun onVideoComplete() {}

    override fun onVideoError() {
        onFail("视频错误")
    }

    override fun onRewardVerify(verify: Boolean, message: String?) {
        reward = verify
        
    }

    override fun onSkippedVideo() {

    }

    abstract fun onLoaded()

    abstract fun onFail(message: String)

    abstract fun onClose(reward: Boolean)
}
