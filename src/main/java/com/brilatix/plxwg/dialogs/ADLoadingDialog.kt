package com.brilatix.plxwg.dialogs

import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.DialogAdLoadingBinding
import com.common.lib.BaseBindDialogFragment

/**
 * Shown while an ad loads; only its owner's dismiss() closes it.
 */
class ADLoadingDialog : BaseBindDialogFragment<DialogAdLoadingBinding>() {

    companion object {
        fun newInstance(): ADLoadingDialog = ADLoadingDialog().apply { isCancelable = false }
    }

    override fun getLayoutId(): Int = R.layout.dialog_ad_loading

    override fun initView() {}
}
