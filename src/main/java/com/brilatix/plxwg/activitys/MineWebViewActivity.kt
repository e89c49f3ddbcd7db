/*
 * Starts this WebViewActivity subclass from any Context, putting the page address and title into
 * the "url" and "title" intent extras. A null address is passed through unchanged.
 */
package com.brilatix.plxwg.activitys

import android.content.Context
import android.content.Intent
import com.common.theone.privacy.WebViewActivity

class MineWebViewActivity : WebViewActivity() {

    companion object {
        fun startActivity(requireContext: Context, title: String, agreementUrl: String?) {
            val intent = Intent(requireContext, MineWebViewActivity::class.java)
            intent.putExtra("url", agreementUrl)
            intent.putExtra("title", title)
            requireContext.startActivity(intent)
        }
    }


}
