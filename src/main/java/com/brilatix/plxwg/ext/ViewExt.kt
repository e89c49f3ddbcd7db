package com.brilatix.plxwg.ext

import android.view.View

private const val CLICK_DELAY_MS = 500L

/**
 * Click listener that ignores a second click within CLICK_DELAY_MS of the last one handled.
 */
fun View.clickDelay(block: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= CLICK_DELAY_MS) {
            lastClick = now
            block()
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * VISIBLE when show is true, else GONE.
 */
fun View.nVisibility(show: Boolean) {
    if (show) visible() else gone()
}
