/*
 * Holds a member's nickname and avatar value.
 */
package com.brilatix.plxwg.activitys

data class H5MemberExtra(
    val nickName: String,
    val avatar: String
)
