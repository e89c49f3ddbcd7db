/*
 * Screen where the user enters feedback text. Blank input only shows a toast. Anything else goes
 * to FeedbackFactory, and on success the keyboard is hidden and the screen closes.
 */
package com.brilatix.plxwg.activitys

import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.ActivityUserFeedBackBinding
import com.brilatix.plxwg.tools.SoftKeyboardUtil
import com.common.lib.BaseActivity
import com.common.lib.utils.ToastTools
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.common.theone.interfaces.common.factory.FeedbackFactory

class UserFeedBackActivity : BaseActivity<ActivityUserFeedBackBinding>() {

    override fun initView() {
        immersionBar()
        binding.tvFeedback.setOnClickListener {
            // Trimming means input made only of whitespace counts as empty.
            val txt = binding.edFeedBackContent.text.toString().trim()
            if (txt.isEmpty())
                ToastTools.show("请输入反馈内容")
            else
                submitFeedBack(txt)
        }
    }

    private fun submitFeedBack(txt: String) {
        FeedbackFactory.getInstance().requestData(txt, object : FactoryCallBack {
            override fun onSuccess() {
                // The keyboard is hidden before finish so it does not stay on screen over the
                // previous activity.
                SoftKeyboardUtil.hideSoftKeyboard(this@UserFeedBackActivity)
                finish()
            }

            override fun onError() {

            }
        })

    }

    override fun getLayoutId() = R.layout.activity_user_feed_back

}
