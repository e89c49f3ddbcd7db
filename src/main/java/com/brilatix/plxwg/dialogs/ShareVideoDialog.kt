/*
 * Dialog that shares one video to one of two WeChat targets through ShareHelper. newInstance puts
 * the path and name into the arguments bundle, and initView copies them into the two fields. The
 * click handlers in initListener read those fields, so initView must have run before any click.
 * Each share button checks for a path and for an installed WeChat app before calling ShareHelper.
 */
package com.brilatix.plxwg.dialogs

import android.os.Bundle
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.DialogShareVideoBinding
import com.brilatix.plxwg.tools.AcgHelperUtil
import com.brilatix.plxwg.tools.ShareHelper
import com.common.lib.BaseBindDialogFragment
import com.common.lib.utils.ToastTools

class ShareVideoDialog : BaseBindDialogFragment<DialogShareVideoBinding>() {

    /**
     * Set from arguments in initView. A missing argument becomes an empty string, which the share
     * handlers treat as nothing to share.
     */
    private lateinit var videoUrl: String
    private lateinit var videoName: String

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_video
    }

    companion object {
        fun newInstance(videoPath: String, name: String): ShareVideoDialog {
            val bundle = Bundle()
            bundle.putString("VIDEO_URL", videoPath)
            bundle.putString("VIDEO_NAME", name)

            val dialog = ShareVideoDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Built on the first share click, which needs the fragment attached because requireActivity
     * throws otherwise.
     */
    private val shareHelper by lazy {
        ShareHelper(requireActivity(), AcgHelperUtil.WX_APP_ID)
    }

    override fun initView() {
        videoUrl = arguments?.getString("VIDEO_URL") ?: ""
        videoName = arguments?.getString("VIDEO_NAME") ?: ""
    }


    override fun initListener() {

        binding.acibClose.setOnClickListener {
            dismiss()
        }

        binding.actvWx.setOnClickListener {
            // With an empty path the dialog closes without sharing anything.
            if (videoUrl.isEmpty()) {
                dismiss()
                return@setOnClickListener
            }

            // When WeChat is not installed, a toast is shown and the dialog stays open.
            if (!shareHelper.isWXAppInstalled()) {
                ToastTools.show("未安装微信")
                return@setOnClickListener
            }

            shareHelper.shareVideoToWx(videoUrl, videoName)
        }

        binding.actvWxFriend.setOnClickListener {
            if (videoUrl.isEmpty()) {
                dismiss()
                return@setOnClickListener
            }

            if (!shareHelper.isWXAppInstalled()) {
                ToastTools.show("未安装微信")
                return@setOnClickListener
            }

            shareHelper.shareVideoToWxFriends(videoUrl, videoName)
        }
    }



}
