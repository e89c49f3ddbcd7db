package com.common.lib.network.bean

/**
 * A creation task as video/post/dmAiStatus.do reports it: status 2 done, 3 failed, else running.
 */
data class Task(
    val status: Int,
    val id: String,
    val name: String?,
    val waterMark: String,
    val audioIntoVideoUrl: String?,
    val coverUrl: String?,
    val form: Int,
    val formId: String?,
    val formName: String?,
    val templateId: String?,
)
