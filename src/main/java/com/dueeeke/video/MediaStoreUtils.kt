package com.dueeeke.video

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * 保存视频到系统相册
 */
object MediaStoreUtils {

    /**
     * Writes the stream as a new video in the shared Movies collection; returns its uri or null.
     */
    fun saveVideoToMediaStore(context: Context, input: InputStream, displayName: String): android.net.Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: run { input.close(); return null }
        try {
            input.use { src -> (resolver.openOutputStream(uri) ?: throw IOException("MediaStore open failed: $displayName")).use { src.copyTo(it) } }
        } catch (e: IOException) {
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }

    /**
     * Copies each file into the app's private files folder "video", under name (numbered when there are several).
     */
    fun copyFileList2Private(context: Context, files: List<String>, name: String): List<String> {
        val dir = File(context.filesDir, "video").apply { mkdirs() }
        return files.mapIndexed { i, path ->
            val target = File(dir, if (files.size == 1) name else "${i}_$name")
            File(path).copyTo(target, overwrite = true)
            target.absolutePath
        }
    }
}
