/*
 * Dialog that reports whether a task succeeded or failed. It picks its title, message and button
 * label from the boolean passed to newInstance. Callers chain setCallBack and setDismissCallBack
 * before showing it. The main button runs the first callback and the close button runs the second,
 * and both buttons then dismiss. Back presses and outside touches are disabled, so the user leaves
 * through these buttons.
 */
package com.brilatix.plxwg.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brilatix.plxwg.R
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.databinding.DialogTaskTipBinding
import com.common.lib.BaseBindDialogFragment

class TaskTipDialog : BaseBindDialogFragment<DialogTaskTipBinding>() {

    /**
     * Both callbacks are optional. A null callback is skipped and the dialog still dismisses.
     */
    private var callBack: (() -> Unit)? = null
    private var dismissCallBack: (() -> Unit)? = null

    companion object {
        private const val IS_SUCCESS = "IS_SUCCESS"

        fun newInstance(isSuccess: Boolean): TaskTipDialog {
            val dialog = TaskTipDialog()
            dialog.arguments = Bundle()
            dialog.arguments?.putBoolean(IS_SUCCESS, isSuccess)
            return dialog
        }
    }

    /**
     * This is null only when arguments is null. If the key is absent, getBoolean returns false.
     */
    private val isSuccess by lazy {
        arguments?.getBoolean(IS_SUCCESS)
    }

    /**
     * Applied in onStart, once the Dialog object exists, so it holds every time the fragment
     * starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        // Compared explicitly because the value is nullable. With null, neither branch runs and
        // the layout's own texts stay.
        if (isSuccess == true) {
            binding.tvTitle.text = "制作完成"
            binding.tvContent.text = "恭喜你，作品制作完成啦！"
            binding.btCommit.text = "立即查看"
        } else if (isSuccess == false) {
            binding.tvTitle.text = "制作失败"
            binding.tvContent.text = "很遗憾制作失败，若有疑问请联系客服"
            binding.btCommit.text = "联系客服"
        }

        binding.btCommit.setOnClickListener {
            callBack?.invoke()
            dismiss()
        }

        binding.acibClose.setOnClickListener {
            dismissCallBack?.invoke()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    private fun closeClickAgent() {
        when (isSuccess) {
            true -> {
            }

            false -> {
            }

            else -> {

            }
        }
    }

    fun setCallBack(block: () -> Unit): TaskTipDialog {
        this.callBack = block
        return this
    }

    fun setDismissCallBack(block: () -> Unit): TaskTipDialog {
        this.dismissCallBack = block
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_task_tip

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd() {
        if (AdConfigUtil.isShowCloseDialogInterstitial()) {
            AdTools.showInterstitialAd(requireActivity(), "YOUR_INTERSTITIAL_AD_ID")
        }
    }

}
