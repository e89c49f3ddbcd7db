package com.brilatix.plxwg.dialogs

import android.graphics.Color
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.WebviewActivity
import com.brilatix.plxwg.databinding.DialogAgreementBinding
import com.common.lib.BaseBindDialogFragment
import com.common.theone.utils.ConfigUtils
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

/**
 * First-run consent: the privacy policy and user agreement open in WebviewActivity. Agree closes
 * the dialog and runs the listener; disagree leaves the app.
 */
class AgreementDialog : BaseBindDialogFragment<DialogAgreementBinding>() {

    private var agreedListener: (() -> Unit)? = null

    fun setAgreedListener(listener: () -> Unit): AgreementDialog {
        this.agreedListener = listener
        return this
    }

    override fun getLayoutId(): Int = R.layout.dialog_agreement

    override fun initView() {
        isCancelable = false
        LinkBuilder.on(binding.tvContent)
            .addLinks(
                listOf(
                    // Before the consent no config is loaded: the built-in pages under the server setting.
                    link("隐私政策") { ConfigUtils.getPrivateUrl().ifEmpty { ConfigUtils.getBaseUrl() + "/pages/privacy.html" } },
                    link("用户协议") { ConfigUtils.getAgreementUrl().ifEmpty { ConfigUtils.getBaseUrl() + "/pages/agreement.html" } })
            )
            .build()
    }

    private fun link(title: String, url: () -> String?): Link =
        Link(title).setTextColor(Color.parseColor("#6C4DF5")).setUnderlined(false)
            .setOnClickListener { WebviewActivity.start(requireContext(), title, url() ?: "") }

    override fun initListener() {
        binding.tvAgree.setOnClickListener {
            dismiss()
            agreedListener?.invoke()
        }
        binding.tvDisagree.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }
    }
}
