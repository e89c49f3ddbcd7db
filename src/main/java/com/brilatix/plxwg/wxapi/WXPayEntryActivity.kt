/*
 * Receives WeChat's payment callback through a WeChat API created with the shared app id, and
 * passes the error code and text of pay results to Payment. The activity finishes after any
 * response, and at once when WeChat cannot handle the intent.
 */
package com.brilatix.plxwg.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilatix.plxwg.tools.AcgHelperUtil
import com.ixmebex.pay.Payment
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat opens this page with the result of a payment: it goes to Payment, which then asks the server. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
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
        // Keeps getIntent current for the reused instance before handling the new intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Payment.getInstance().wxPayLister(resp.errCode, resp.errStr)
        }
        finish()
    }
}
