/*
 * Shows a membership purchase page inside a WebView, loading its address from a scene URL that
 * PayViewModel fetches in initView and delivers through sceneUrl. Once the URL arrives, the page
 * is loaded with the user's avatar and nickname appended. The page then calls back through the
 * methods exposed as "SpeechTextJS" to read user info, start WeChat or Alipay orders, open other
 * pages or close. Back presses either ask the page to show a retention dialog or finish. Purchase
 * clicks made after that dialog appears are logged under a separate event.
 */
package com.brilatix.plxwg.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.acg.license.AcgLicenseHelper
import com.brilatix.plxwg.R
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.databinding.ActivityMemberBinding
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.paylogic.toLoginPage
import com.brilatix.plxwg.view_model.PayViewModel
import com.common.lib.BaseActivity
import com.common.lib.LoadingDialog
import com.common.lib.utils.ToastTools
import com.common.theone.privacy.jump.JumpUtils
import com.common.theone.utils.ConfigUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixmebex.analytics.TheoneclickAgent

class MemberActivity : BaseActivity<ActivityMemberBinding>() {

    companion object {

        const val ENTER_MINE = "enter_mine"
        const val ENTER_OTHER = "enter_other"

        /**
         * Stores the entry value under the "enter" extra, which the lazy enter field reads back or
         * treats as empty when absent.
         */
        fun intent(context: Context, enter: String): Intent {
            return Intent(context, MemberActivity::class.java).apply {
                putExtra("enter", enter)
            }
        }
    }

    /**
     * Created once on first showLoading and reused, so repeated shows reuse the same dialog
     * fragment.
     */
    private var loadingDialog: LoadingDialog? = null
    private val payViewModel: PayViewModel by viewModels()
    private val sceneID: String by lazy { AdConfigUtil.memberSceneID() }

    /**
     * Set when a back press asks the page for its retention dialog, and cleared by the next
     * createVipOrder call.
     */
    private var isShowPayDialog: Boolean = false
    /**
     * Lazy, so the login data is read once, on first use by getUserInfo, and later logins are not
     * reflected.
     */
    private val nickname: String by lazy {
        AcgLicenseHelper.getSingleInstance().loginData?.userInfo?.nickName ?: ""
    }
    private val avatar: String by lazy {
        AcgLicenseHelper.getSingleInstance().loginData?.userInfo?.avatar ?: ""
    }

    private val enter: String by lazy { intent.getStringExtra("enter") ?: "" }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance("加载中")
        }
        loadingDialog?.show(supportFragmentManager, "dialog")
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member
    }

    override fun initView() {
        immersionBar(true)
        showLoading()
        TheoneclickAgent.onEvent(this, "Vip_pageview")
        payViewModel.getSceneUrl(sceneID)
    }

    override fun initLiveData() {
        // Only a true result closes the page; a false result leaves it open so the user can retry.
        payViewModel.payResult.observe(this) {
            if (it) {
                finishPage()
            }
        }
        payViewModel.sceneUrl.observe(this) {
            // A null or empty URL closes the page, so initWebView only ever receives a non-empty
            // URL.
            if (TextUtils.isEmpty(it)) {
                ToastTools.show("未获取到支付场景，请检查网络")
                finishPage()
            } else {
                initWebView(it!!)
            }
        }
        binding.ivBack.clickDelay { onBackPressed() }
    }

    private fun initWebView(url: String) {
        checkLogin { userAvatar, userName ->
            binding.webView.apply {
                settings.javaScriptEnabled = true
                // Exposes this activity's @JavascriptInterface methods to page scripts; those
                // calls arrive off the main thread, which is why they hop onto it with
                // runOnUiThread.
                addJavascriptInterface(this@MemberActivity, "SpeechTextJS")
                setOnComWebViewClient(object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // The page can finish loading after the activity is gone, and dismissing a
                        // dialog then is skipped.
                        if (!isDestroyed) {
                            dismissLoading()
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                    }
                })
            }
            // Parameters are joined with "&", so the scene URL is expected to already carry a
            // query string, e.g. "…?a=1" becomes "…?a=1&userAvatar=…&userName=…".
            binding.webView.loadUrl("$url&userAvatar=$userAvatar&userName=$userName")
        }
    }

    /**
     * h5获取客户端用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        return try {
            // Falls back to an empty string if serialization throws, so the page always receives a
            // string.
            Gson().toJson(H5MemberExtra(nickname, avatar))
        } catch (e: Throwable) {
            ""
        }

    }

    /**
     * H5点击关闭按钮
     */
    @JavascriptInterface
    fun finishPage() {
        runOnUiThread {
            finish()
        }
    }

    private fun createOrder(json: String) {
        val goodsInfo = convertGoodsInfo(json)
        // A null goodsInfo from unparseable JSON, or any payType other than these two, falls
        // through to the failure toast.
        when (goodsInfo?.payType) {
            "weChat" -> payViewModel.createWxPayOrder(
                this, goodsInfo.goodsId.toString(), "1"
            )
            "alipay" -> payViewModel.createAliPayOrder(
                this, goodsInfo.goodsId.toString(), "1"
            )
            else -> {
                ToastTools.show("创建订单失败")
            }
        }
    }

    /**
     * h5点击去支付按钮
     */
    @JavascriptInterface
    fun createVipOrder(json: String) {
        runOnUiThread {
            if (isShowPayDialog) {
                isShowPayDialog = false
                TheoneclickAgent.onEvent(this, "Vip_retention_buy_click")
            } else {
                TheoneclickAgent.onEvent(this, "Vip_activate_click")
            }
            // A logged-out user is sent to login first, and the order is created only if that
            // login succeeds.
            if (AcgLicenseHelper.getSingleInstance().isLogin) {
                createOrder(json)
            } else {
                toLoginPage {
                    if (it) createOrder(json) else Log.d("ToastTools", "登陆失败~")
                }
            }
        }

    }

    /**
     * H5点击开启新页面
     */
    @JavascriptInterface
    fun toNewPage(url: String, title: String) {
        runOnUiThread {
            WebviewActivity.start(this, title, url)
        }
    }
    /**
     * H5点击开启新页面
     */
    @JavascriptInterface
    fun toNewPage(title: String) {
        runOnUiThread {
            JumpUtils.openVipAgreement(this)
        }
    }

    /**
     * H5点击退出按钮
     */
    @JavascriptInterface
    fun exit() {
        runOnUiThread {
            TheoneclickAgent.onEvent(this, "Vip_retention_close_click")
            finish()
        }
    }

    private fun convertGoodsInfo(json: String): H5GoodsInfo? {
        return try {
            // Only malformed JSON is turned into null; other exceptions propagate to the caller.
            Gson().fromJson(json, H5GoodsInfo::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    private fun getPayType(goods: H5GoodsInfo?): String? {
        // Maps the page's payType to a short code, e.g. "alipay" gives "zfb"; unknown or null
        // values give null.
        return when (goods?.payType) {
            "weChat" -> "wx"
            "alipay" -> "zfb"
            else -> null
        }
    }

    private fun checkLogin(block: (String, String) -> Unit) {
        if (AcgLicenseHelper.getSingleInstance().isLogin) {
            val userInfo = AcgLicenseHelper.getSingleInstance().loginData?.userInfo
            // Members still get the page loaded, and are only told by toast that they already have
            // membership.
            if (userInfo?.memberFlag ?: false) {
                ToastTools.show("你已经是会员了~")
            }
            // toString on a null value yields the text "null" rather than an empty string.
            block(userInfo?.avatar.toString(), userInfo?.nickName.toString())
        } else {
            block("", "")
        }
    }

    /**
     * Does not call super, so back navigation only ends the activity through finishPage or the
     * page's own exit call.
     */
    override fun onBackPressed() {
        TheoneclickAgent.onEvent(this, "Vip_return_click")
        lifecycleScope.safeLaunch {
            if (AdConfigUtil.isShowRetainDialog()) {
                isShowPayDialog = true
                TheoneclickAgent.onEvent(this@MemberActivity, "Vip_retention_pageview")
                // Sets the flag before asking the page to open its dialog, so the following buy
                // click is counted as a retention purchase.
                binding.webView.loadJSFunction("getDialog")
            } else {
                finishPage()
            }
        }
    }
}
