/*
 * Callback contract receiving an activity's result code and optional data Intent.
 */
package com.brilatix.plxwg.paylogic

import android.content.Intent

interface ActivityCallback {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
