/*
 * Shows the tip text given to newInstance and gives each of the confirm, cancel and close controls
 * an optional callback that runs before the dialog closes. Callers chain the setters on the
 * instance newInstance returns. Only the tip is kept in the arguments bundle; the callbacks are
 * plain fields, so a dialog rebuilt from its arguments alone has none.
 */
package com.brilatix.plxwg.dialogs

import android.os.Bundle
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.DialogConfirmBinding
import com.common.lib.BaseBindDialogFragment

/**
 * Asks a yes/no question; each button closes the dialog after running its callback.
 */
class ConfirmDialog : BaseBindDialogFragment<DialogConfirmBinding>() {

    /**
     * A null callback is skipped, and the dialog still dismisses.
     */
    private var confirmClick: (() -> Unit)? = null
    private var closeClick: (() -> Unit)? = null
    private var cancleClick: (() -> Unit)? = null

    companion object {
        private const val TIPS = "tips"

        fun newInstance(tips: String): ConfirmDialog {
            val dialog = ConfirmDialog()
            // Read back by initView; a missing tip shows as empty text.
            dialog.arguments = Bundle().apply { putString(TIPS, tips) }
            return dialog
        }
    }

    fun setConfirmClick(block: () -> Unit): ConfirmDialog {
        confirmClick = block
        return this
    }

    fun setCloseClick(block: () -> Unit): ConfirmDialog {
        closeClick = block
        return this
    }

    fun setCancleClick(block: () -> Unit): ConfirmDialog {
        cancleClick = block
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_confirm

    override fun initView() {
        binding.tvTips.text = arguments?.getString(TIPS).orEmpty()
    }

    override fun initListener() {
        binding.tvConfirm.setOnClickListener {
            confirmClick?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            cancleClick?.invoke()
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            closeClick?.invoke()
            dismiss()
        }
    }
}
