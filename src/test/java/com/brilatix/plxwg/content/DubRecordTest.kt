package com.brilatix.plxwg.content

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.TaskViewModel
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioInToVideoFragment
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.common.lib.network.bean.Video
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DubRecordTest {
    @Before
    fun start() {
        com.brilatix.plxwg.wxapi.WeChatApp.startApp()
        com.brilatix.plxwg.GCWApplication.initCommonSDK()
    }

    @Test
    fun aRecordedDubIsUploadedSubmittedAndRunsToAWork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val video = Video("d01", "dub-01", "夏日海风", "dub-media/content/video.mp4", "dub-media/content/cover.png", "第一句\n第二句", false, "0")
        val host = startAt(R.id.audioSynthesis, AudioInToVideoFragment.getBundle(video, "hot", "热门", false))
        waitFor("dub page") { host.findViewById<View>(R.id.flbtDub) != null }
        host.findViewById<View>(R.id.flbtDub).performClick()
        val page = host.fragment<AudioInToVideoFragment>()!!
        waitFor("unlock dialog") { page.childFragmentManager.findFragmentByTag("UnlockDialog")?.view != null }
        page.childFragmentManager.findFragmentByTag("UnlockDialog")!!.requireView().findViewById<View>(R.id.tvUnlock).performClick()
        waitFor("reward video") { text(host.window.decorView, "关闭") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        text(host.window.decorView, "关闭")!!.performClick()
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val stop = host.findViewById<View>(R.id.cl_dub)
        org.junit.Assert.assertEquals(View.VISIBLE, stop.visibility)
        Thread.sleep(3100)
        stop.performClick()
        val tasks = ViewModelProvider(host)[TaskViewModel::class.java]
        waitFor("task finished") { tasks.aiTask.value == TaskViewModel.TASK.FINISH }
        org.junit.Assert.assertEquals("d01", TaskViewModel.TASK.FINISH.task!!.templateId)
    }
}

