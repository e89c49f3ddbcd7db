package com.brilatix.plxwg

import android.app.Application
import app.risk.check.SystemRiskUtil
import com.common.file.FileManager
import com.common.lib.utils.MMKVPreferencesUtils
import com.common.lib.utils.ToastTools
import com.ixmebex.risk.RiskControl
import com.sdk.promotion.PromotionHelper
import com.torrivio.sdk.TorriVioSDK

class GCWApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: GCWApplication
            private set

        /**
         * 同意隐私协议并完成初始化后调用，启动需要用户同意的SDK
         */
        @JvmStatic
        fun initCommonSDK() {
            FileManager.getInstance().initOss(instance, null)
            TorriVioSDK.init(instance)
            PromotionHelper.init(instance)
            RiskControl.init(instance) { code, _ -> if (code != 200) SystemRiskUtil.killAllProcesses() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKVPreferencesUtils.init(this)
        ToastTools.init(this)
    }
}
