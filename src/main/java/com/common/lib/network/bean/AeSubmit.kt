/*
 * The submission payload: template identity, watermark flag, source form, and the TaskBean
 * resources.
 */
package com.common.lib.network.bean

data class AeSubmit(
    val id: String,
    val name: String,
    val coverUrl: String,
    val waterMark: String,
    val list: List<TaskBean>,
    val form: Int,
    val formId: String,
    val formName: String,
)
