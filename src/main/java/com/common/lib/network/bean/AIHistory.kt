/*
 * A Parcelable snapshot of a creation task, copied field by field from Task by getAIHistory.
 * writeToParcel and CREATOR must handle the nine values in exactly the same order.
 * createFromParcel asserts id and waterMark non-null with !!, so if the two orders drift apart the
 * read either throws or quietly shifts values into the wrong fields. sourcePreview turns the
 * stored cover into something displayable.
 */
package com.common.lib.network.bean

import android.os.Parcel
import android.os.Parcelable
import com.common.file.FileManager

data class AIHistory(
    val id: String,
    val name: String?,
    val waterMark: String,//"1" 广告解锁
    val audioIntoVideoUrl: String?,//成片
    val coverUrl: String?,//封面
    val form: Int,//0 分类 1 搜索
    val formId: String?,
    val formName: String?,
    val templateId: String?,
) : Parcelable {

    fun sourcePreview(): String {
        // The cover goes through FileManager to get a full URL. When that result is null or empty,
        // the raw coverUrl is used instead, or "" if coverUrl is null.
        val sourceUrl = FileManager.getInstance().getFileFullUrl(coverUrl)
        return if (sourceUrl.isNullOrEmpty()) coverUrl ?: "" else sourceUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(waterMark)
        parcel.writeString(audioIntoVideoUrl)
        parcel.writeString(coverUrl)
        parcel.writeInt(form)
        parcel.writeString(formId)
        parcel.writeString(formName)
        parcel.writeString(templateId)
    }

    override fun describeContents(): Int = 0

    companion object {
        fun getAIHistory(task: Task): AIHistory = AIHistory(
            task.id, task.name, task.waterMark, task.audioIntoVideoUrl, task.coverUrl,
            task.form, task.formId, task.formName, task.templateId
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<AIHistory> {
            override fun createFromParcel(parcel: Parcel): AIHistory = AIHistory(
                parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AIHistory?> = arrayOfNulls(size)
        }
    }
}
