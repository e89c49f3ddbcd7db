/*
 * Kotlin extension helpers for checking whether an Activity is still usable, formatting times, and
 * showing a short toast of any value's string form.
 */
package com.common.lib.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date

fun Activity?.isActivityLive(): Boolean {
    return this != null && !this.isDestroyed && !this.isFinishing
}

fun Long.toTimeFormat(format: String): String {
    val date = Date(this)
    val formatter: SimpleDateFormat = SimpleDateFormat(format)
    return formatter.format(date)
}

fun Any.showToast(context: Context, gravity: Int = Gravity.BOTTOM) {
    val toast = Toast.makeText(context, this.toString(), Toast.LENGTH_SHORT)
    toast.setGravity(gravity, 0, 0)
    toast.show()
}

fun Any.toTimerFormat(format: String): String {
    val formatter: SimpleDateFormat = SimpleDateFormat(format)
    // SimpleDateFormat.format accepts a Date or a Number of epoch milliseconds, and other receiver
    // types throw IllegalArgumentException.
    return formatter.format(this)
}
