/*
 * Runs batches of strings or files through the FileCheckFactory checker and reports one combined
 * verdict. Each public entry point launches in the given scope, moves to the IO dispatcher and
 * starts one async per item, and each item waits on a private helper that turns the checker's
 * callback into 1 or -1. Any -1 fails the whole batch, and the caller's action gets false or true
 * on the main dispatcher.
 */
package com.brilatix.plxwg.tools.check

import android.content.Context
import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.brilatix.plxwg.ext.safeLaunch
import com.common.lib.utils.ToastTools
import com.common.theone.privacy.CheckCallback
import com.common.theone.privacy.FileCheckFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object FileCheckUtils {

    /**
     * The context parameter is not read here. An empty list starts no checks and passes, so action
     * receives true.
     */
    fun doActionAfterStringListCheck(
        context: Context,
        scope: CoroutineScope,
        list: List<String>,
        sceneCode: String,
        action: (result: Boolean) -> Unit
    ) {
        Log.i("文件检测", "检测字符串开始")
        scope.safeLaunch{
            withContext(Dispatchers.IO) {
                val deferredList = mutableListOf<Deferred<Int>>()
                list.forEach {
                    deferredList.add(async { fetchTextCheckResult(it, sceneCode) })
                }
                val resultList = deferredList.awaitAll()
                // Example: results [1, -1, 1] contain -1, so a toast is shown and action receives
                // false.
                if (resultList.contains(-1)) {
                    withContext(Dispatchers.Main) {
                        ToastTools.show("您输入的标题或名称中有涉嫌违规文案")
                        action.invoke(false)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        action.invoke(true)
                    }
                }
            }
        }
    }


    fun doActionAfterFilesCheck(
        context: Context,
        scope: CoroutineScope,
        list: List<String>,
        sceneCode: String,
        action: (result: Boolean) -> Unit
    ) {

        Log.i("文件检测", "检测k开始")
        scope.safeLaunch{
            withContext(Dispatchers.IO) {
                val deferredList = mutableListOf<Deferred<Int>>()
                list.forEach {
                    deferredList.add(async {
                        fetchFileCheckResult(context, it, sceneCode)
                    })
                }
                val resultList = deferredList.awaitAll()
                if (resultList.contains(-1)) {
                    withContext(Dispatchers.Main) {
                        action.invoke(false)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        action.invoke(true)
                    }
                }
            }
        }
    }

    // Resolves to 1 when the text passes the check, -1 when it fails.
    private suspend fun fetchTextCheckResult(
        text: String,
        sceneCode: String
    ): Int {
        // Each callback resumes the suspended coroutine once. The empty onCancellation lambdas
        // have nothing to release.
        return suspendCancellableCoroutine {
            FileCheckFactory.getInstance()
                .checkText(text, sceneCode, object : CheckCallback {
                    override fun onSuccess() {
                        it.resume(1) {}
                    }

                    // The failure code and message are dropped, so every kind of failure becomes
                    // -1.
                    override fun onFail(code: Int, msg: String?) {
                        it.resume(-1) {}
                    }

                })
        }
    }

    // Resolves to 1 when the file passes the check, -1 when it fails.
    private suspend fun fetchFileCheckResult(
        context: Context,
        filePath: String,
        sceneCode: String
    ): Int {
        return suspendCancellableCoroutine {
            // Falls back to the raw path when Glide cannot provide the file.
            val file = try {
                val path = if (filePath.startsWith("content://")) {
                    Uri.parse(filePath)
                } else {
                    filePath
                }
                // get() blocks until Glide yields a local File, which is why the calling async
                // runs on the IO dispatcher.
                Glide.with(context)
                    .asFile()
                    .load(path)
                    .submit()
                    .get()
            } catch (e: Exception) {
                File(filePath)
            }
            FileCheckFactory.getInstance()
                .checkFile(file, sceneCode, object : CheckCallback {
                    override fun onSuccess() {
                        it.resume(1) {}
                    }

                    override fun onFail(code: Int, msg: String?) {
                        it.resume(-1) {}
                    }

                })
        }
    }

}
