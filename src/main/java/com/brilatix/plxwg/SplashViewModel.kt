/*
 * Holds splash-screen state: one delayed action that runs once on the main thread, and a countdown
 * whose remaining milliseconds are published through progress. startAction replaces any pending
 * action and re-queues it, and removeAction drops it. startProgress starts the nine-second timer,
 * and cancelTimer or onCleared stop it.
 */
package com.brilatix.plxwg

import android.app.Application
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilatix.plxwg.ext.safeLaunch

class SplashViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Countdown length in milliseconds; observers subtract each posted remaining time from it to
     * get the elapsed progress.
     */
    val MAX_PROGRESS_VALUE = 9000L
    private val handler = Handler(Looper.getMainLooper())
    private var countDownTimer: CountDownTimer? = null
    // 需要执行的操作
    private var action: (() -> Unit)? = null
    // 进度更新的postDelayed
    private val runnable = Runnable {
        // Runs on the main looper; clearing action afterwards means a later run without a new
        // startAction does nothing.
        Log.i("AndroidRuntime", "Action为空：${action == null}")
        action?.let {
            Log.i("AndroidRuntime", "执行Action{${it.hashCode()}}")
            it.invoke()
        }
        // 清除执行动作
        action = null
    }

    /**
     * 进度更新
     */
    val progress = MutableLiveData<Int>()


    /**
     * Calling this twice within 100 ms keeps only the latest action, because the earlier post is
     * removed before the new one is queued.
     */
    fun startAction(action: () -> Unit) {
        this.action = action
        Log.i("AndroidRuntime", "startAction  ${runnable.hashCode()} action:${action.hashCode()}")
        handler.removeCallbacks(runnable)// 防止重复执行
        handler.postDelayed(runnable, 100L)
    }

    fun removeAction() {
        Log.i("AndroidRuntime", "removeAction  ${runnable.hashCode()} action:${this.action?.hashCode() ?: 0}")
        this.action = null
        handler.removeCallbacks(runnable)
    }

    fun startProgress(){
        // 进度条
        viewModelScope.safeLaunch {
            countDownTimer = null
            // 进度条动画时长
            countDownTimer = object : CountDownTimer(MAX_PROGRESS_VALUE, 10) {

                override fun onTick(millisUntilFinished: Long) {
                    // postValue hands the value to the main thread, whatever thread the tick runs
                    // on.
                    progress.postValue(millisUntilFinished.toInt())
                }

                override fun onFinish() { }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Nulling the field lets a later startProgress build a fresh timer.
     */
    fun cancelTimer(){
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops the countdown when the ViewModel is discarded, so it no longer posts to progress.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimer()
    }

}
