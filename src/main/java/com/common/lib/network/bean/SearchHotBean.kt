/*
 * A hot-search entry that carries only a nullable name.
 */
package com.common.lib.network.bean

data class SearchHotBean(
    val name: String?,
)
