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

/** The stand-in server and the SDK's pre-init and init, as the app's start does them (the API token, the remote config). */
fun startServerAndSdk() {
    standin.StandInServer.start()
    val pre = mutableListOf<Boolean>()
    com.common.theone.base.TheoneSDKApplication.preInitSdk(org.robolectric.RuntimeEnvironment.getApplication(), false) { pre.add(it) }
    waitFor("sdk pre-init") { pre.isNotEmpty() }
    com.common.theone.base.TheoneSDKApplication.initSdk(org.robolectric.RuntimeEnvironment.getApplication(), false) { pre.add(it) }
    waitFor("sdk init") { pre.size == 2 }
}

/** The last shown text view with text t under v (the one drawn on top). */
fun text(v: android.view.View, t: String): android.view.View? = shown(v) { showsText(it, t) }

/** Whether v is a text view with the text t. */
fun showsText(v: android.view.View, t: String): Boolean = v is android.widget.TextView && v.text.toString() == t

/** The last shown view under v that matches (the one drawn on top). */
fun shown(v: android.view.View, match: (android.view.View) -> Boolean): android.view.View? {
    if (v is android.view.ViewGroup) for (i in v.childCount - 1 downTo 0) shown(v.getChildAt(i), match)?.let { return it }
    return if (match(v) && v.isShown) v else null
}
