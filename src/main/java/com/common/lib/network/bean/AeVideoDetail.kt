package com.common.lib.network.bean

data class AeVideoDetail(
    val id: String,
    val name: String,
    val coverUrl: String,
    var templateResVoList: List<TemplateResVo>?,
)

/**
 * One resource of a template; type "2" is a text the user may edit, content its default text.
 */
data class TemplateResVo(
    val resId: String,
    val type: String?,
    val content: String?,
)
