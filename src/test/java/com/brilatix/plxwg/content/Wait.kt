package com.brilatix.plxwg.content

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Turns the main looper until cond holds (work on other threads needs real time); fails after 15 s. */
fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}
