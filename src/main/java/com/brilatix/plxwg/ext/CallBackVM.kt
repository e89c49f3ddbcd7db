package com.brilatix.plxwg.ext

import androidx.lifecycle.ViewModel
import com.brilatix.plxwg.tools.SingleLiveEvent

/**
 * ViewModel holding one SingleLiveEvent that carries a value of any type.
 */
class CallBackVM : ViewModel() {
    val callBackLiveData = SingleLiveEvent<Any>()
}
