package com.brilatix.plxwg.tools

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.brilatix.plxwg.GCWApplication
import java.io.File

/**
 * 录音：录制麦克风到 AAC 文件，结束后把文件路径交给 finishBlock
 */
class MyMediaRecorder {
    private var recorder: MediaRecorder? = null
    private var filePath: String? = null
    private var finishBlock: ((String) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private val maxTimeStop = Runnable { stopRecord() }

    /**
     * When the running recording began, System.currentTimeMillis(); 0 before any.
     */
    var startTime: Long = 0L
        private set

    fun setFinisBlock(block: (String) -> Unit) {
        finishBlock = block
    }

    /**
     * Records until stopRecord, or at most maxMs when it is above 0.
     */
    fun startRecord(maxMs: Int) {
        cancelRecord()
        val dir = File(GCWApplication.instance.cacheDir, "audio").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.m4a").apply { createNewFile() }
        filePath = file.absolutePath
        val r = MediaRecorder()
        recorder = r
        try {
            r.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            cancelRecord()
            throw e
        }
        startTime = System.currentTimeMillis()
        if (maxMs > 0) handler.postDelayed(maxTimeStop, maxMs.toLong())
    }

    /**
     * Ends the recording and hands its file to the finish block.
     */
    fun stopRecord() {
        val path = release() ?: return
        finishBlock?.invoke(path)
    }

    /**
     * Ends the recording and drops its file.
     */
    fun cancelRecord() {
        release()?.let { File(it).delete() }
    }

    private fun release(): String? {
        handler.removeCallbacks(maxTimeStop)
        val r = recorder ?: return null
        recorder = null
        runCatching { r.stop() }
        r.release()
        return filePath
    }
}
