/*
 * Adapts OnAdEventListener so that a subclass writes only adDone. adDone is called on load
 * failure, render failure or close, and every other callback does nothing.
 */
package com.common.lib.ad

import android.view.View
import com.torrivio.sdk.style.listeners.OnAdEventListener

abstract class DefaultAdEventListener : OnAdEventListener {

    override fun onAdShowLoaded() {}

    override fun onAdShowLoadFail(errorCode: Int, errorMsg: String?) {
        adDone()
    }

    override fun onRenderSuccess(view: View?) {

    }

    override fun onRenderFail(errorCode: Int, errorMsg: String?) {
        adDone()
    }

    override fun onAdClick() {

    }

    override fun onAdShow() {

    }

    override fun onAdClose() {
        adDone()
    }

    abstract fun adDone()
}
