package com.brilatix.plxwg.tools

import android.app.Activity
import com.easy.login.LoginTool

/**
 * Login set-up of the app: the one WeChat app id that login, pay and share use.
 */
object AcgHelperUtil {

    const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"

    fun initLoginTool(activity: Activity) {
        LoginTool.getInstance().init(
            activity,
            LoginTool.Builder()
                .setWxAppId(WX_APP_ID)
                .setWxAppSecret(WX_APP_SECRET)
        )
    }
}
