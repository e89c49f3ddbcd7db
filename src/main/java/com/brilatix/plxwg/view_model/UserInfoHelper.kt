/*
 * Defines the buy-type codes that PayViewModel compares with UserInfo.buyType, and fetches the
 * current user, turning any exception into null.
 */
package com.brilatix.plxwg.view_model

import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.UserInfo

object UserInfoHelper {
    val NO_BUY = -1                     // 未购买
    val REMOVE_WATERMARK = 0            // 购买免去水印
    val BUY_ONCE = 1                    // 购买一次
    /**
     * PayViewModel maps this value 3 to list index 2.
     */
    val BUY_THREE = 3                   // 购买三次

    // 获取用户信息
    suspend fun getUserInfo(): UserInfo? {
        return try {
            val response = NetworkRepository.getInstance().serviceApi.getUserInfo()
            response.data // 返回用户信息
        } catch (e: Exception) {
            null // 出现异常时返回 null
        }
    }
}
