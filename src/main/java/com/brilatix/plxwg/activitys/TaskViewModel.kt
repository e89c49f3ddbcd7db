/*
 * Polls a remote AI job's status every five seconds and reports START, FINISH or ERROR through
 * LiveData. startTaskLoop first saves the job id and type under a per-user key, then starts a
 * Timer whose ticks each launch a coroutine that queries dmAiStatus. Status 2 or 3, a non-zero
 * code or missing data stops the timer and deletes the saved job. An exception only stops the
 * timer, so the saved job stays and initTask can pick it up and resume polling without posting
 * START again.
 */
package com.brilatix.plxwg.activitys

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilatix.plxwg.ext.safeLaunch
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.Task
import com.common.lib.utils.MMKVPreferencesUtils
import com.common.theone.utils.ConfigUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask

class TaskViewModel : ViewModel() {
    /**
     * Enum constants are singletons, so the task stored on FINISH is shared by every reader and
     * stays until it is overwritten.
     */
    enum class TASK(var task: Task?=null){
        START,//开始
        FINISH,//结束
        ERROR//异常
    }

    /**
     * The type string is passed as the second argument of dmAiStatus.
     */
    enum class TASKTYPE(val type:String){
        AUDIO("1"),
        VIDEO("2")
    }

    private val _aiTask = MutableLiveData<TASK>()
    val aiTask: LiveData<TASK>
        get() = _aiTask
    private var timer: Timer? = null


    /**
     * Cleared by destroyTrain, so after any terminal status or an exception a new startTaskLoop
     * call is accepted.
     */
    private var _isTaskRunning = false
    val isTaskRunning: Boolean
        get() = _isTaskRunning
    private var taskPair: Pair<String,TASKTYPE>? = null
    /**
     * 5000 ms between polls; the first poll runs at once because the schedule delay is 0.
     */
    private var trainIntervalTime = 1000 * 5L

    /**
     * 创建任务
     */
    fun startTaskLoop(taskId: String,type:TASKTYPE,showStart:Boolean = true) {
        // Ignores new jobs while one is being polled, so only one timer and one saved job exist at
        // a time.
        if (isTaskRunning) {
            return
        }
        taskPair = Pair(taskId,type)
        // Saved before polling starts, so initTask can restore the job later.
        saveTask(taskPair!!)
        // startTrain only creates a timer when none exists, so any leftover timer must be
        // cancelled here first.
        destroyTrain()
        _isTaskRunning = true
        if (showStart){
            _aiTask.postValue(TASK.START)
        }
        startTrain()
    }

    /**
     * 初始化任务
     */
    fun initTask() {
        // destroyTrain resets the running flag first; otherwise the guard in startTaskLoop would
        // return without restarting, and showStart false keeps observers from seeing START again.
        getTask()?.let { taskPair ->
            destroyTrain()
            startTaskLoop(taskPair.first,taskPair.second,false)
        }
    }

    private fun startTrain() {
        if (timer == null) {
            timer = Timer()
            // TimerTask runs on the Timer's own thread; each tick only launches a coroutine in
            // viewModelScope.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    audioinToVideo()
                }
            }, 0, trainIntervalTime)
        }
    }

    private fun audioinToVideo() {
        viewModelScope.safeLaunch {
            try {
                // Depends on startTaskLoop having set taskPair before the timer started.
                var result = NetworkRepository.getInstance().serviceApi.dmAiStatus(taskPair!!.first,taskPair!!.second.type)
                Log.e("Task",result.toString())
                if (result.code == "0" && result.data != null) {
                    // Any status other than 2 or 3 leaves the timer running, so polling goes on.
                    when (result.data!!.status) {
                        3 -> {
                            //失败
                            _aiTask.postValue(TASK.ERROR)
                            destroyTrain()
                            deleteTask()
                        }
                        2 -> {
                            TASK.FINISH.task = result.data
                            _aiTask.postValue(TASK.FINISH)
                            destroyTrain()
                            deleteTask()
                        }
                    }
                } else {
                    // A non-zero code or null data counts as failure and also removes the saved
                    // job.
                    _aiTask.postValue(TASK.ERROR)
                    destroyTrain()
                    deleteTask()
                }
            } catch (e: Throwable) {
                Log.e("Task",e.message.toString())
                e.printStackTrace()
                _aiTask.postValue(TASK.ERROR)
                // The saved job is not deleted here, so a later initTask retries it.
                destroyTrain()
            }
        }
    }

    private fun destroyTrain() {
        _isTaskRunning = false
        timer?.cancel()
        timer = null
    }

    override fun onCleared() {
        destroyTrain()
        super.onCleared()
    }

    private fun getTask():Pair<String,TASKTYPE>?{
        // Keyed by the user token, so each user has their own saved job.
        val key = "TASK_${ConfigUtils.getUserToken()}"
        // A missing value returns null, so initTask does nothing.
        val json = MMKVPreferencesUtils.getString(key)?:return null
        val type = object : TypeToken<Pair<String,TASKTYPE>>() {}.type
        return Gson().fromJson<Pair<String,TASKTYPE>>(json, type)
    }

    private fun saveTask(task:Pair<String,TASKTYPE>){
        val key = "TASK_${ConfigUtils.getUserToken()}"
        MMKVPreferencesUtils.putString(key,Gson().toJson(task))
    }

    /**
     * 删除本地保存的task
     */
    private fun deleteTask(){
        val key = "TASK_${ConfigUtils.getUserToken()}"
        MMKVPreferencesUtils.putString(key,null)
    }
}
