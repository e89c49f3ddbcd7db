package com.common.lib.network.bean

/**
 * One submitted resource: its resource id, type and content text.
 */
data class TaskBean(
    val resId: String,
    val type: String,
    val content: String,
)
