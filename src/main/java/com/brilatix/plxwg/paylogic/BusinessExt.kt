/*
 * Unlock and navigation flows for fragments. Depending on the pay logic type, content is unlocked
 * directly for members, after an interstitial ad and a visit to the member page, or by watching a
 * rewarded video from an unlock dialog. Member and login pages open through ActivityResultHelper.
 * Each result callback checks that the host activity is still alive, then re-reads membership or
 * login state and invokes the caller's block.
 */
package com.brilatix.plxwg.paylogic

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.acg.license.AcgLicenseHelper
import com.brilatix.plxwg.activitys.LoginActivity
import com.brilatix.plxwg.activitys.MemberActivity
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.ads.DefaultVideoAdListener
import com.brilatix.plxwg.ads.ImVideoAdListener
import com.brilatix.plxwg.dialogs.ADLoadingDialog
import com.brilatix.plxwg.dialogs.NewUnlockDialog
import com.brilatix.plxwg.ext.safeLaunch
import com.common.lib.utils.ToastTools
import com.common.theone.utils.UserConfigUtils

fun Fragment.unlockFlow(enter: String, unlocked: () -> Unit) {
    // Only the four listed types act; any other value of payLogicType does nothing and never calls
    // unlocked.
    when (PayLogicUtils.payLogicType) {
        //插屏广告后跳支付，非会员仅提示
        0 -> {
            // Type 0: a non-member returning from the member page only sees a toast.
            showUnlockInterstitialAd(this) { toPay(this, enter, unlocked, false) }
        }
        //插屏广告后跳支付，非会员弹出解锁弹窗
        1 -> {
            // Type 1: a non-member returning from the member page is offered the rewarded-video
            // unlock dialog instead.
            showUnlockInterstitialAd(this) { toPay(this, enter, unlocked, true) }
        }
        //不跳支付，直接走观看广告弹窗
        2 -> {
            // Type 2: members unlock at once; others get the rewarded-video unlock dialog and no
            // pay page.
            if (PayLogicUtils.isVip()) {
                unlocked()
            } else {
                showUnlockDialog(this, unlocked)
            }
        }
        //只需登录
        -1 -> {
            // Type -1 (switch off): an already logged-in user is unlocked at once; otherwise the
            // login page opens first.
            toLoginPage { unlocked() }
        }
    }
}

private fun lookAdUnlock(fragment: Fragment, unlocked: () -> Unit) {
    // The loading dialog stays up until the listener reports a load failure or the video closes.
    fragment.lifecycleScope.safeLaunch {
        val dialog = ADLoadingDialog.newInstance()
        dialog.show(fragment.childFragmentManager, "loadingDialog")
        AdTools.showRewardVideoAd(fragment.requireActivity(), object : DefaultVideoAdListener() {
            override fun onAdShowLoadFail(errorCode: Int, errorMsg: String?) {
                super.onAdShowLoadFail(errorCode, errorMsg)
                // Returns from the listener when the activity is gone, leaving the dialog
                // undismissed and showing no toast.
                fragment.activity.let { if (it == null || it.isDestroyed || it.isFinishing) return }
                dialog.dismiss()
                ToastTools.show("视频加载失败，请稍候重试")
            }

            override fun onVideoClose(isGetAward: Boolean, msg: String?) {
                Log.i("解锁流程", "onVideoClose: ")
                Log.i("解锁流程", "whenResumed: $isGetAward $msg")
                fragment.activity.let { if (it == null || it.isDestroyed || it.isFinishing) return }
                dialog.dismiss()
                // Only a view that earned the reward unlocks; closing early shows a failure toast.
                if (isGetAward) {
                    unlocked()
                } else {
                    ToastTools.show("广告未看完，解锁失败")
                }
            }
        })
    }
}

private fun showUnlockDialog(fragment: Fragment, unlocked: () -> Unit) {
    // Only a true result from the dialog starts the rewarded video; false does nothing.
    val dialog = NewUnlockDialog().setUnlockedListener { if (it) lookAdUnlock(fragment, unlocked) }
    dialog.show(fragment.childFragmentManager, "UnlockDialog")
}

private fun showUnlockInterstitialAd(fragment: Fragment, block: () -> Unit) {
    // With the interstitial switch off, the else branch runs block at once and shows no ad.
    if (AdConfigUtil.isUnlockInterstitialAd()) {
        val loadingDialog = ADLoadingDialog.newInstance()
        loadingDialog.show(fragment.childFragmentManager, "loadingDialog")
        AdTools.showInterstitialAd(
            fragment.requireActivity(),
            "YOUR_INTERSTITIAL_AD_ID",
            object : ImVideoAdListener() {
                override fun onAdShowLoaded() {
                    fragment.requireActivity().run { if (this.isDestroyed || this.isFinishing) return }
                    loadingDialog.dismiss()
                }

                override fun onVideoClose() {
                    // A destroyed or finishing activity ends the callback here, so block never
                    // runs.
                    fragment.requireActivity().run { if (this.isDestroyed || this.isFinishing) return }
                    loadingDialog.dismiss()
                    block()
                }

            })
    } else {
        block()
    }
}

private fun toPay(
    fragment: Fragment,
    enter: String,
    unlocked: () -> Unit,
    needLock: Boolean
) {
    ActivityResultHelper.startForResult(
        fragment.childFragmentManager,
        MemberActivity.intent(fragment.requireContext(), enter),
        object : ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                fragment.requireActivity().run { if (this.isDestroyed || this.isFinishing) return }
                // Membership is read fresh after the page returns; resultCode and data are not
                // used.
                if (UserConfigUtils.vip()) {
                    unlocked()
                } else {
                    if (needLock) {
                        showUnlockDialog(fragment, unlocked)
                    } else {
                        ToastTools.show("你还不是会员~")
                    }
                }
            }
        })
}

fun Fragment.toPayPage(enter: String, block: ((payed: Boolean) -> Unit)? = null) {
    ActivityResultHelper.startForResult(
        this.childFragmentManager,
        MemberActivity.intent(this.requireContext(), enter),
        object : ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                this@toPayPage.activity.let { if (it == null || it.isDestroyed || it.isFinishing) return }
                // block receives the current VIP state, so true means the user is a member now,
                // whether or not they paid on this visit.
                block?.invoke(UserConfigUtils.vip())
            }
        })
}

fun Fragment.toLoginPage(block: ((payed: Boolean) -> Unit)? = null) {
    // An already logged-in user gets block(true) at once, and no login page is opened.
    if (AcgLicenseHelper.getSingleInstance().isLogin()) {
        block?.invoke(true)
        return
    }
    ActivityResultHelper.startForResult(
        this.childFragmentManager,
        LoginActivity.intent(this.requireContext()),
        object : ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                this@toLoginPage.activity.let { if (it == null || it.isDestroyed || it.isFinishing) return }
                block?.invoke(AcgLicenseHelper.getSingleInstance().isLogin())
            }
        })
}

fun FragmentActivity.toLoginPage(block: ((payed: Boolean) -> Unit)? = null) {
    if (AcgLicenseHelper.getSingleInstance().isLogin()) {
        block?.invoke(true)
        return
    }
    ActivityResultHelper.startForResult(
        supportFragmentManager,
        LoginActivity.intent(this),
        object : ActivityCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // Same flow as the fragment version, but hosted in supportFragmentManager and
                // checking the activity itself.
                this@toLoginPage.run { if (this.isDestroyed || this.isFinishing) return }
                block?.invoke(AcgLicenseHelper.getSingleInstance().isLogin())
            }
        })
}
