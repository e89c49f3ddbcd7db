/*
 * Converts sizes between dp, sp and pixels using the device display metrics, and reads the
 * portrait status bar height from a framework dimension resource.
 */
package com.common.lib.utils

import android.content.Context
import kotlin.jvm.JvmStatic

object DensityUtil {

    /**
     * 将dp转换为px
     */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 将px转换为dip
     */
    @JvmStatic
    fun px2dip(context: Context, pxValue: Float): Int {
        return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 将px转换为sp
     */
    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        return (pxValue / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * 将sp转换为px
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * 竖屏情况,状态栏的高度
     */
    @JvmStatic
    fun getStatusBarHeightPortrait(context: Context): Double {
        var statusBarHeight = 0.0
        val contentResId = context.resources.getIdentifier("status_bar_height_portrait", "dimen", "android")
        // getIdentifier returns 0 when the name is unknown, so the height then stays 0.0.
        if (contentResId > 0) statusBarHeight = context.resources.getDimensionPixelSize(contentResId).toDouble()
        return statusBarHeight
    }
}
