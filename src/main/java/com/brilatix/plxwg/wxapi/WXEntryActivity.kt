package com.brilatix.plxwg.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilatix.plxwg.tools.AcgHelperUtil
import com.easy.login.LoginTool
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat opens this page with its answer to a login request: the auth code goes to LoginTool, which finishes the
 * login; a refusal or cancel goes to the waiting login listener.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AcgHelperUtil.WX_APP_ID, false)
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                LoginTool.getInstance().setAuthor((resp as SendAuth.Resp).code)
            } else {
                LoginTool.getInstance().loginCallback?.onFail(resp.errCode.toString(), resp.errStr ?: "")
            }
        }
        finish()
    }
}
