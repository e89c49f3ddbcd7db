/*
 * Shows a WeChat login screen where sign-in goes ahead only once the agreement checkbox is ticked.
 * It then shows a loading dialog and asks LoginModel to log in. The model's loginResult LiveData
 * drives the rest: the observer registered in initView hides the dialog, shows a toast with the
 * outcome and closes the screen. Links inside the checkbox text open the privacy policy and user
 * agreement in WebviewActivity, and every activity result is passed to the LoginTool singleton.
 */
package com.brilatix.plxwg.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.ActivityLoginBinding
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.tools.AcgHelperUtil
import com.common.lib.BaseActivity
import com.common.lib.LoadingDialog
import com.common.lib.utils.ToastTools
import com.common.theone.utils.ConfigUtils
import com.easy.login.LoginTool
import com.gyf.immersionbar.ImmersionBar
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.Link.OnClickListener
import com.klinker.android.link_builder.LinkBuilder
import com.ixmebex.analytics.TheoneclickAgent

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    private var loading: LoadingDialog? = null
    private val loginModel: LoginModel by viewModels()

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

        fun launch(context: Context) {
            context.startActivity(intent(context))
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentBar().init()
        // Makes the two phrases from getTextLinks inside the checkbox label into tappable coloured
        // links.
        LinkBuilder.on(binding.checkboxAgreement)
            .addLinks(getTextLinks())
            .build()
        AcgHelperUtil.initLoginTool(this)
        initListener()
        initObservable()

        TheoneclickAgent.onEvent(this, "Wechat_popup_pageview")
    }

    override fun initListener() {
        binding.ivClose.clickDelay {
            finish()
        }
        binding.flWxLogin.clickDelay {
            // Blocks login until the agreement box is checked; the labelled return exits only the
            // click lambda, not initListener.
            if (!binding.checkboxAgreement.isChecked){
                ToastTools.show("请先同意下方隐私政策和用户协议")
                return@clickDelay
            }
            showBaseLoading("登录...")
            loginModel.wxLogin()
        }
    }

    private fun initObservable() {
        loginModel.loginResult.observe(this, Observer { success ->
            dismissBaseLoading()
            // Success and failure both close the screen, and only the toast text differs.
            if (success) {
                ToastTools.show("登录成功")
                finish()
            } else {
                ToastTools.show("登录失败")
                finish()
            }
        })
    }

    /**
     * Back presses are ignored, so the close icon or a login result is what ends this screen.
     */
    override fun onBackPressed() {

    }


    private fun getTextLinks(): List<Link> {
        val links: MutableList<Link> = ArrayList()
        val yinsi = Link("隐私政策")
        yinsi.setTextColor(Color.parseColor("#FDDD8A")).setUnderlined(false).setOnClickListener(
            { clickedText: String ->
                val privateUrl = ConfigUtils.getPrivateUrl()
                WebviewActivity.start(this@LoginActivity, "隐私政策", privateUrl)
            })
        val xieyi = Link("用户协议")
        xieyi.setTextColor(Color.parseColor("#FDDD8A")).setUnderlined(false).setOnClickListener(
            { clickedText: String ->
                val agreementUrl = ConfigUtils.getAgreementUrl()
                WebviewActivity.start(this@LoginActivity, "用户协议", agreementUrl)
            })
        links.add(yinsi)
        links.add(xieyi)
        return links
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the LoginTool singleton first, whatever the request code.
        LoginTool.getInstance().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showBaseLoading(msg: String) {
        // The dialog is created once and reused, so its message stays whatever the first call
        // passed.
        if (loading == null) {
            loading = LoadingDialog.newInstance(msg)
        }
        loading?.apply {
            show(supportFragmentManager, "Loading")
        }
    }

    private fun dismissBaseLoading() {
        loading?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

}
