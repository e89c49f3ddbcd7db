/*
 * Bean for a video or ad entry that Android can pass through a Parcel. Its two resolver methods
 * turn the stored movie and preview paths into full URLs through FileManager. A non-null ad marks
 * the entry as an ad, and getAdBean builds such entries with every other string empty and pay
 * false. writeToParcel and createFromParcel must list the fields in the same order, or values land
 * in the wrong properties.
 */
package com.common.lib.network.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.common.file.FileManager

data class Video(
    val id: String?,//唯一Id
    val resId: String?,//模块ID或广告Id
    val title: String?,//标题
    val movUrl: String?,//正片
    val visitUrl: String?,//预览
    val remark: String?,//备注
    val pay: Boolean,//是否需要打赏
    var ad: String?, //广告信息   (此信息存在，表明当前视频为广告条目)
) : Parcelable {

    /**
     * If FileManager returns null or an empty string, this falls back to the raw movUrl, or to ""
     * when movUrl is null too; sourcePreview does the same for visitUrl.
     */
    fun sourceAddress(): String {
        //正片资源
        val sourceUrl = FileManager.getInstance().getFileFullUrl(movUrl)
        Log.i("cdn调试", "转换后：$sourceUrl\t转换前：$movUrl")
        return if (sourceUrl.isNullOrEmpty()) movUrl ?: "" else sourceUrl
    }

    fun sourcePreview(): String {
        //预览资源
        val sourceUrl = FileManager.getInstance().getFileFullUrl(visitUrl)
        Log.i("cdn调试", "转换后：$sourceUrl\t转换前：$visitUrl")
        return if (sourceUrl.isNullOrEmpty()) visitUrl ?: "" else sourceUrl
    }

    /**
     * A null id yields the four-character string "null", not an empty one.
     */
    fun getSourceId(): String = id.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(resId)
        parcel.writeString(title)
        parcel.writeString(movUrl)
        parcel.writeString(visitUrl)
        parcel.writeString(remark)
        // Stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (pay) 1 else 0)
        parcel.writeString(ad)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun getAdBean(ad: String): Video {
            return Video("", "", "", "", "", "", false, ad)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                return Video(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
}
