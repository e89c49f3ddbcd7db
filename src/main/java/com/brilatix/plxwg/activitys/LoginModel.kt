/*
 * Turns the licence helper's WeChat login callback into a Boolean LiveData that the login screen
 * observes.
 */
package com.brilatix.plxwg.activitys

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.acg.license.AcgLicenseHelper

class LoginModel : ViewModel() {
    val loginResult = MutableLiveData<Boolean>()
    fun wxLogin() {
        AcgLicenseHelper.getSingleInstance().loginByWX { code, msg ->
            // 1000008 is the result code of a successful WeChat login
            val success = code == 1000008
            // postValue works from whatever thread the callback uses.
            loginResult.postValue(success)
        }
    }


}
