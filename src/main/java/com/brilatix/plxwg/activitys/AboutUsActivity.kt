/*
 * Shows the about screen: a fixed version label and a filing number, taken from ConfigUtils or a
 * built-in fallback. The filing number is shown as a tappable span that opens a web page through a
 * view intent, and start launches the screen from any Context.
 */
package com.brilatix.plxwg.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.AboutUsLayoutBinding
import com.common.lib.BaseActivity
import com.common.theone.utils.ConfigUtils

class AboutUsActivity : BaseActivity<AboutUsLayoutBinding>(){

    override fun initView() {
        immersionBar()
        val versionName = "V:1.0.2"
        binding.tvAppVersion.text = versionName
        // A null or empty configured value falls back to the built-in string, so the span below
        // always has text.
        val filingStr = if (ConfigUtils.getFilingNumber().isNullOrEmpty()) "粤ICP备2022035377号-9A" else  ConfigUtils.getFilingNumber()
        val filingNumber = SpannableString(filingStr)
        // The span runs from 0 to the string's length, so a tap anywhere on the text opens the
        // page.
        filingNumber.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val uri: Uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
                val intent = Intent()
                // A view action with a web URI names no target class and leaves the choice of app
                // to the system.
                intent.action = "android.intent.action.VIEW"
                intent.data = uri
                startActivity(intent)
            }

            // Overrides without calling super, so neither the default underline nor the default
            // link colour is applied.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, filingStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        binding.tvFiling.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFiling.text = filingNumber
    }

    override fun getLayoutId(): Int = R.layout.about_us_layout


    companion object {
        /**
         * Explicit intent with no extras, so the screen needs no input from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
