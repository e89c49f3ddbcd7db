/*
 * Sets up the Toaster library with toasts placed at the bottom and raised 80dp, then shows
 * messages through it; init must run before show.
 */
package com.common.lib.utils

import android.app.Application
import android.view.Gravity
import com.hjq.toast.Toaster

object ToastTools {

    fun init(application: Application){
        Toaster.init(application)
        Toaster.setGravity(Gravity.BOTTOM, 0, DensityUtil.dip2px(application, 80f))
    }

    fun show(msg: String?){
        Toaster.show(msg)
    }

}
