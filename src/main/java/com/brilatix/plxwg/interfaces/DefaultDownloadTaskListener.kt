/*
 * Supplies logging-only default bodies for most Aria download callbacks, so an implementer
 * overrides only the events it cares about. onTaskFail and onTaskComplete have no body, so every
 * implementer must provide both.
 */
package com.brilatix.plxwg.interfaces

import android.util.Log
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask

interface DefaultDownloadTaskListener : DownloadTaskListener {
    /**
     * Each default body only writes an error-level log under the tag down_load and does nothing
     * with the task.
     */
    override fun onTaskPre(task: DownloadTask?) {
        Log.e("down_load", " onTaskPre")
    }

    override fun onTaskResume(task: DownloadTask?) {
        Log.e("down_load", " onTaskResume")
    }

    override fun onTaskStart(task: DownloadTask?) {
        Log.e("down_load", " onTaskStart")
    }

    override fun onTaskStop(task: DownloadTask?) {
        Log.e("down_load", " onTaskStop")
    }

    override fun onTaskCancel(task: DownloadTask?) {
        Log.e("down_load", " onTaskCancel")
    }

    /**
     * Abstract, so implementers always handle a failure; Aria may pass no exception.
     */
    override fun onTaskFail(task: DownloadTask, e: Exception?)

    /**
     * Like onTaskFail, this has no default and takes a non-null task, so completion must always be
     * handled by the implementer.
     */
    override fun onTaskComplete(task: DownloadTask)

    override fun onTaskRunning(task: DownloadTask?) {
        Log.e("down_load", " onTaskRunning")
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
        Log.e("down_load", " onNoSupportBreakPoint")
    }

    override fun onPre(task: DownloadTask?) {
        Log.e("down_load", " onPre")
    }

    override fun onWait(task: DownloadTask?) {
        Log.e("down_load", " onWait")
    }
}
