/*
 * Opens a URL, passed as an intent extra, in a full-screen WebView with JavaScript enabled. The
 * activity is exposed to page script as "TheoneCommon", so the page can call appBackPage to close
 * it. start builds the intent.
 */
package com.brilatix.plxwg.activitys

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.FullWebviewLayoutBinding
import com.common.lib.BaseActivity

class FullScreenWebViewActivity : BaseActivity<FullWebviewLayoutBinding>() {

    companion object {
        private const val PARAMS_TAG = "params_tag"
        fun start(context: Context, url: String) {
            val intent = Intent(context, FullScreenWebViewActivity::class.java).apply {
                putExtra(PARAMS_TAG, url)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.full_webview_layout

    override fun initView() {
        immersionBar()
        // If the extra is missing, nothing is loaded and the WebView stays blank.
        intent?.let {
            it.getStringExtra(PARAMS_TAG)?.let { url ->
                with(binding.comWebView) {
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(this@FullScreenWebViewActivity, "TheoneCommon")
                    loadUrl(url)
                }
            }
        }
    }


    /**
     * This annotation is what makes the method callable from page JavaScript; its argument is
     * ignored.
     */
    @JavascriptInterface
    fun appBackPage(data: String?) {
        finish()
    }
}
