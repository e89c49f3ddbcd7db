/*
 * The message travels in the arguments Bundle rather than a field, so a dialog recreated by the
 * system still shows it.
 */
package com.common.lib

import android.os.Bundle
import com.common.lib.databinding.DialogLoadingBinding

/**
 * Blocking loading dialog with a message; only its owner's dismiss() closes it.
 */
class LoadingDialog : BaseBindDialogFragment<DialogLoadingBinding>() {

    companion object {
        private const val MSG = "msg"

        fun newInstance(msg: String): LoadingDialog {
            val dialog = LoadingDialog()
            dialog.arguments = Bundle().apply { putString(MSG, msg) }
            // When not cancelable, back press and outside touches do not close the dialog.
            dialog.isCancelable = false
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_loading

    override fun initView() {
        // Missing arguments or a missing message show an empty text.
        binding.tvLoading.text = arguments?.getString(MSG).orEmpty()
    }
}
