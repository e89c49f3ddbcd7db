/*
 * Shows a page whose title and URL come from intent extras. start is the entry point that puts
 * both extras in the intent. initView sets the title, configures the WebView (JavaScript, no
 * caching, zoom, wide viewport, DOM and database storage, geolocation, no mixed content) and then
 * loads the URL.
 */
package com.brilatix.plxwg.activitys

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebSettings
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.ActivityWebviewBinding
import com.common.lib.BaseActivity
import com.gyf.immersionbar.ImmersionBar

open class WebviewActivity : BaseActivity<ActivityWebviewBinding>() {
    /**
     * Lazy, so the intent is read only on first use in initView; a missing extra becomes an empty
     * string.
     */
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    private val url: String by lazy { intent.getStringExtra("url") ?: "" }

    override fun getLayoutId() = R.layout.activity_webview

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

    }

    override fun initView() {
        // A transparent bar with statusBarDarkFont false gives light status-bar icons over the
        // page.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()

        binding.titleBar.text = pageTitle
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setPluginState(WebSettings.PluginState.ON)
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        binding.webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        // mixedContentMode needs API 21; with NEVER_ALLOW, an HTTPS page will not load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        binding.webView.settings.useWideViewPort = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }


        // Loading happens only after all settings are applied, so the first page gets them.
        binding.webView.loadUrl(url)

    }
}
