package com.brilatix.plxwg.ext

import androidx.lifecycle.ViewModel

/**
 * The payload is typed Any, so observers must cast what they receive.
 */
class CallBackVM : ViewModel() {
    val callBackLiveData = SingleLiveEvent<Any>()
}
