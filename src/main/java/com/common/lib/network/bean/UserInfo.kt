package com.common.lib.network.bean

/**
 * User state from the API: buyType and the remaining-uses count.
 */
data class UserInfo(
    val buyType: Int,
    /** 剩余可用次数 */
    val makeTime: Int,
)
