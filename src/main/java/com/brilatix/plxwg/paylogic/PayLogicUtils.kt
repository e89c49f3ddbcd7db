/*
 * Resolves which unlock flow the app uses and exposes membership and home-page pay settings from
 * AdConfigUtil and UserConfigUtils.
 */
package com.brilatix.plxwg.paylogic

import com.brilatix.plxwg.ads.AdConfigUtil
import com.common.theone.utils.UserConfigUtils

object PayLogicUtils {

    /**
     * Read once when the object is first used; later config changes are not seen unless this var
     * is reassigned.
     */
    var payLogicType = type

    //开关关闭时返回-1
    private val type: Int
        get() {
            if(!AdConfigUtil.payLogicTypeSwitch()){
                return -1
            }
            return AdConfigUtil.payLogicType()
        }

    fun needVipInfo(): Boolean {
        val type = payLogicType
        return type == 0 || type == 1
    }

    // 是否显示开通会员提示
    fun needShowHomeVipTip(): Boolean = needVipInfo() && AdConfigUtil.isShowHomeVipTip()

    // 是否直接跳支付
    fun isHomeVipDirectPayment(): Boolean = AdConfigUtil.isHomeVipDirectPayment()

    // 首页商品ID
    fun homeGoodsId(): String = AdConfigUtil.homeGoodsId()

    //是否是会员
    fun isVip(): Boolean = UserConfigUtils.vip()
}
