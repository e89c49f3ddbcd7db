/*
 * A category entry: an id plus its display name.
 */
package com.common.lib.network.bean

data class Classify(
    val id: String,
    val name: String,
)
