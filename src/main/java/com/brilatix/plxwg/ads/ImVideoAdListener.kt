package com.brilatix.plxwg.ads

import com.torrivio.sdk.style.listeners.OnVideoAdListener

/**
 * An interstitial's end in one call: onVideoClose when it is closed or could not be shown.
 */
abstract class ImVideoAdListener : OnVideoAdListener {

    abstract fun onVideoClose()

    override fun onAdShowLoaded() {}

    override fun onAdShowLoadFail(errorCode: Int, errorMsg: String?) {
        onVideoClose()
    }

    override fun onAdShow() {}

    override fun onAdClick() {}

    override fun onAdClose() {
        onVideoClose()
    }

    override fun onVideoComplete() {}

    override fun onVideoError() {}

    override fun onSkippedVideo() {}

    override fun onRewardVerify(verify: Boolean, message: String?) {}
}
