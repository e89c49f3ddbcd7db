/*
 * Stores the reward verdict and message from onRewardVerify and passes both to onVideoClose when
 * the ad closes; a load failure is only logged.
 */
package com.brilatix.plxwg.ads

import android.util.Log
import com.torrivio.sdk.style.listeners.OnVideoAdListener

/**
 * A reward video's end in one call: onVideoClose tells whether the reward was earned.
 */
abstract class DefaultVideoAdListener : OnVideoAdListener {
    /**
     * Stays false if onRewardVerify never arrives before the close, so such a close reports no
     * reward.
     */
    private var isGetAward = false
    private var rewardMsg: String? = null

    abstract fun onVideoClose(isGetAward: Boolean, msg: String?)

    override fun onAdShowLoaded() {}

    override fun onAdShowLoadFail(errorCode: Int, errorMsg: String?) {
        Log.i("激励视频", "onAdShowLoadFail: $errorCode $errorMsg")
    }

    override fun onAdShow() {}

    override fun onAdClick() {}

    override fun onRewardVerify(verify: Boolean, message: String?) {
        isGetAward = verify
        rewardMsg = message
    }

    override fun onAdClose() {
        onVideoClose(isGetAward, rewardMsg)
    }

    override fun onVideoComplete() {}

    override fun onVideoError() {}

    override fun onSkippedVideo() {}
}
