/*
 * Launches a coroutine that runs onStart and then block. Any Throwable is logged and passed to
 * onError instead of propagating. onFinally runs afterwards in every case.
 */
package com.brilatix.plxwg.ext

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.safeLaunch(
    onError: ((Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job =
    launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            Log.e("safeLaunch", e.message + block.javaClass)
            onError?.invoke(e)
        } finally {
            onFinally?.invoke()
        }
    }
