/*
 * Shows a modal unlock prompt that reports its outcome through a Boolean callback, which the
 * caller registers with setUnlockedListener before showing it. A result of true means go ahead and
 * unlock, and false means the user closed the prompt. When auto-unlock is configured, initView
 * starts a once-per-second countdown that ends by dismissing and reporting true. Otherwise the
 * result comes from the unlock button, or from the close icon, which may also show an interstitial
 * ad afterwards. backDeal blocks the back key and outside touches, so the user cannot dismiss the
 * dialog those ways.
 */
package com.brilatix.plxwg.dialogs

import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.brilatix.plxwg.R
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.databinding.DialogNewUnlockBinding
import com.brilatix.plxwg.ext.safeLaunch
import com.common.lib.BaseBindDialogFragment
import com.common.lib.ad.DefaultAdEventListener
import com.ixmebex.analytics.TheoneclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NewUnlockDialog : BaseBindDialogFragment<DialogNewUnlockBinding>() {
    /**
     * Stays null until setUnlockedListener is called; every call site uses a safe call, so with no
     * listener the dialog only dismisses.
     */
    private var unlockListener: ((Boolean) -> Unit)? = null

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setUnlockedListener(listener: (Boolean) -> Unit): NewUnlockDialog {
        this.unlockListener = listener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_unlock
    }

    override fun initView() {
        backDeal()
        if (AdConfigUtil.isAutoUnlock()) {
            lifecycleScope.safeLaunch {
                // Example: a configured value of 3 shows 3, 2 and 1 one second apart, then unlocks
                // after three seconds; zero or a negative value unlocks at once.
                val time = AdConfigUtil.getAutoUnlockTime().toInt()
                binding.timer.text = time.toString() + "s后进入解锁视频"
                if (time <= 0) {
                    dismiss()
                    unlockListener?.invoke(true)
                } else {
                    // Count down once per second, then unlock automatically
                    withContext(Dispatchers.IO) {
                        for (i in time downTo 1) {
                            // Label writes switch back to Main because views may only be touched
                            // on the UI thread, while the delays run off it.
                            withContext(Dispatchers.Main) {
                                binding.timer.text = i.toString() + "s后进入解锁视频"
                            }
                            delay(1000)
                        }
                        withContext(Dispatchers.Main) {
                            dismiss()
                            unlockListener?.invoke(true)
                        }
                    }
                }

            }
        }
        binding.tvUnlock.setOnClickListener {
            dismiss()
            // The button reports true just as the countdown does, so the caller cannot tell a tap
            // from an automatic unlock.
            TheoneclickAgent.onEvent(requireActivity(), "Ad_unlock_btn_click")
            unlockListener?.invoke(true)
        }
        binding.ivClose.setOnClickListener {
            TheoneclickAgent.onEvent(requireActivity(), "Ad_unlock_close_click")
            // Close reports false before dismissing, then shows an interstitial only if the ad
            // config enables it.
            unlockListener?.invoke(false)
            dismiss()
            showInterstitialAd()
        }
        TheoneclickAgent.onEvent(requireActivity(), "Ad_unlock_pageview")
    }

    private fun backDeal() {
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true consumes only the back key; every other key goes on to default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            // 禁止返回键
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun showNativeAd() {
        if (AdConfigUtil.isShowUnLockDialogNativeAd()) {
            AdTools.showNativeAd(
                requireActivity(),
                "AD_PLACEMENT_ID",
                binding.container,
                281f,
                object : DefaultAdEventListener() {
                    override fun adDone() {
                        if (isVisible) {
                            binding.container.removeAllViews()
                        }
                    }
                })
        }
    }

    private fun showInterstitialAd() {
        if (AdConfigUtil.isShowCloseDialogInterstitial()) {
            AdTools.showInterstitialAd(requireActivity(), "AD_PLACEMENT_ID")
        }

    }
}
