package com.common.lib.network.bean

/**
 * Every app API answer: code "0" means OK.
 */
data class Result<T>(
    val code: String,
    val msg: String?,
    val data: T?,
)
