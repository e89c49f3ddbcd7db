package com.common.lib.network.bean

/**
 * One page of results: the items plus the total page count.
 */
data class Paging<T>(
    val list: MutableList<T>,
    val totalPageCount: Int,
)
