/*
 * Runs text content checks through FileCheckUtils and reports each outcome once through a
 * SingleLiveEvent as a Result. A single string is wrapped into a list and follows the same path;
 * success carries the checked texts and failure carries a message Throwable.
 */
package com.brilatix.plxwg.view_model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brilatix.plxwg.tools.SingleLiveEvent
import com.brilatix.plxwg.tools.check.FileCheckUtils

class CheckTextViewModel: ViewModel() {
    private val _textCheckResult = SingleLiveEvent<Result<List<String>>>()
    val textCheckResult: LiveData<Result<List<String>>> get() = _textCheckResult

    fun checkText(context: Context,text: String,sceneCode:String){
        val textList: MutableList<String> = mutableListOf(text)
        checkTextList(context,textList, sceneCode)
    }

    fun checkTextList(context: Context, textList :List<String>,sceneCode:String){
        try{
            // An empty scene code fails at once without calling the checker.
            if (sceneCode.isEmpty()){
                _textCheckResult.postValue(Result.failure(Throwable("缺少场景编码参数")))
                return
            }
            // The callback's boolean decides the result: true posts the original list, false posts
            // a failure.
            FileCheckUtils.doActionAfterStringListCheck(context,viewModelScope,textList,sceneCode){ checkResult ->
                if (checkResult) {
                    //检测通过
                    _textCheckResult.postValue(Result.success(textList))
                } else {
                    //检测未通过
                    _textCheckResult.postValue(Result.failure(Throwable("您输入的内容中有涉嫌违规的文案")))
                }
            }
        } catch (e:Throwable) {
            _textCheckResult.postValue(Result.failure(Throwable("检测异常："+e.message)))
        }
    }
}
