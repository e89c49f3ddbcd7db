/*
 * Explains why permissions are needed and then runs a PermissionX request for the list passed to
 * newInstance. It calls confirmClick only when all of the permissions are granted, and dismisses
 * itself whatever the result. newInstance packs the text and the list into the fragment arguments,
 * initView reads them back into fields and shows the text, and initData requests from those
 * fields. If initData ran before initView, the request would use the empty default list.
 */
package com.brilatix.plxwg.dialogs

import android.os.Bundle
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.DialogPermissionTipBinding
import com.common.lib.BaseBindDialogFragment
import com.permissionx.guolindev.PermissionX

class PermissionTipDialog : BaseBindDialogFragment<DialogPermissionTipBinding>() {
    private var content: String = ""
    private var permissions: ArrayList<String> = arrayListOf()
    /**
     * Set by the caller after construction and not stored in the arguments, so it is null again if
     * the fragment is recreated.
     */
    var confirmClick: (() -> Unit)? = null

    companion object {
        /**
         * Values travel in the arguments Bundle because, unlike constructor parameters, it
         * survives fragment recreation.
         */
        fun newInstance(content: String, permissions: ArrayList<String>): PermissionTipDialog {
            val args = Bundle()
            args.putString("content", content)
            args.putStringArrayList("permissions", permissions)
            val fragment = PermissionTipDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_tip
    }

    override fun initView() {
        // Missing arguments fall back to an empty text and an empty list.
        content = arguments?.getString("content", "") ?: ""
        permissions = arguments?.getStringArrayList("permissions") ?: arrayListOf()

        binding.tvDesc.text = content
    }

    override fun initListener() {
    }


    override fun initData() {
        super.initData()

        // Permanently denied permissions trigger PermissionX's settings dialog with the given
        // text; a partial grant skips confirmClick but still dismisses.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要到应用程序设置中手动开启相关权限",
                    "知道了",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    confirmClick?.invoke()
                }
                dismiss()
            }
    }
}
