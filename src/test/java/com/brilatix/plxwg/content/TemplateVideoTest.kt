package com.brilatix.plxwg.content

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.GCWApplication
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.TaskViewModel
import com.brilatix.plxwg.modules.video_customize.AEHomeFragment
import com.brilatix.plxwg.modules.video_customize.AEVideolListFragment
import com.brilatix.plxwg.modules.video_customize.VideoProductionFragment
import com.brilatix.plxwg.wxapi.WeChatApp
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TemplateVideoTest {
    @Before
    fun start() {
        WeChatApp.startApp()
        GCWApplication.initCommonSDK()
    }

    @Test
    fun aTemplateIsPickedItsTextsEditedAndSubmittedToAWork() {
        val host = startPage(AEHomeFragment::class.java)
        waitFor("template types") { host.fragment<AEHomeFragment>()?.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 5 }
        lateinit var rv: RecyclerView
        waitFor("templates") {
            rv = host.fragment<AEVideolListFragment>()?.view?.findViewById(R.id.rvVideoList) ?: return@waitFor false
            rv.adapter!!.itemCount >= 2
        }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("video_click", ShadowLog.getLogsForTag("TheoneclickAgent").last().msg.substringBefore(' '))
        waitFor("production page") { host.nav().currentDestination!!.id == R.id.videoSynthesis }
        lateinit var texts: RecyclerView
        waitFor("template texts") {
            texts = host.findViewById(R.id.rvText) ?: return@waitFor false
            texts.adapter!!.itemCount == 2
        }
        texts.measure(0, 0); texts.layout(0, 0, 1080, 1920)
        assertEquals("生日快乐", texts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_text).text.toString())
        texts.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.et_text).setText("祝你天天开心")
        host.findViewById<View>(R.id.bt_submit).performClick()
        val page = host.fragment<VideoProductionFragment>()!!
        waitFor("unlock dialog") { page.childFragmentManager.findFragmentByTag("UnlockDialog")?.view != null }
        page.childFragmentManager.findFragmentByTag("UnlockDialog")!!.requireView().findViewById<View>(R.id.tvUnlock).performClick()
        waitFor("reward video") { text(host.window.decorView, "关闭") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        text(host.window.decorView, "关闭")!!.performClick()
        val tasks = ViewModelProvider(host)[TaskViewModel::class.java]
        waitFor("task finished") { tasks.aiTask.value == TaskViewModel.TASK.FINISH }
        assertEquals("t01", TaskViewModel.TASK.FINISH.task!!.templateId)
    }

    @Test
    fun theQuickMenuSelectsTheCategoryItNames() {
        val host = startPage(AEHomeFragment::class.java)
        lateinit var tabs: TabLayout
        waitFor("template types") { host.findViewById<TabLayout>(R.id.tabLayout)?.also { tabs = it }?.tabCount == 5 }
        host.findViewById<View>(R.id.rbBar).performClick()
        waitFor("酒吧 selected") { tabs.getTabAt(tabs.selectedTabPosition)?.text == "酒吧" }
    }
}
