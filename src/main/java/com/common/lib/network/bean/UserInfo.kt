package com.common.lib.network.bean

data class UserInfo(
    val buyType: Int,
)
