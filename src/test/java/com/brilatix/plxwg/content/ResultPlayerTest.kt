/*
 * Opens the result page for a work made through the API and checks what it offers. The first test
 * plays the work's video, tries to share to WeChat (a toast reports it is missing), and saves the
 * video while a loading dialog shows. The second makes the work with "1" in place of "0", which
 * the test's name ties to a watermark. It then checks that the coupon dialog closes by itself once
 * no discounted goods are found.
 */
package com.brilatix.plxwg.content

import android.view.View
import com.brilatix.plxwg.R
import com.brilatix.plxwg.fragments.AIResultFragment
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.AIHistory
import com.dueeeke.videoplayer.player.VideoView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResultPlayerTest {
    @Before
    fun start() = startServerAndSdk()

    @Test
    fun aFinishedWorkPlaysSharesAndDownloads() {
        val api = NetworkRepository.getInstance().serviceApi
        // data is the new task's id, used next to read its status.
        val id = runBlocking { api.audioinToVideo("d03", "dub-audio/a.m4a", "v", "v", "作品", "dub-media/content/cover.png", "0", 0, "hot", "热门") }.data!!
        // Sleeps over a second so the status read next is the finished work's.
        Thread.sleep(1100)
        // getAIHistory turns the task status into the history item that the result page takes in
        // its bundle.
        val work = AIHistory.getAIHistory(runBlocking { api.dmAiStatus(id, "1") }.data!!)
        com.brilatix.plxwg.LaunchApp.install()
        val host = startAt(R.id.aiResult, AIResultFragment.getBundle(work))
        waitFor("player") { host.findViewById<VideoView>(R.id.videoView)?.isPlaying == true }
        // The player must play exactly the work's audioIntoVideoUrl.
        assertEquals(work.audioIntoVideoUrl, host.findViewById<VideoView>(R.id.videoView).url)
        host.findViewById<View>(R.id.bt_share).performClick()
        val page = host.fragment<AIResultFragment>()!!
        waitFor("share dialog") { page.childFragmentManager.findFragmentByTag("SHRE_DIALOG")?.view != null }
        page.childFragmentManager.findFragmentByTag("SHRE_DIALOG")!!.requireView().findViewById<View>(R.id.actv_wx).performClick()
        // Tapping the WeChat share only shows the 未安装微信 toast.
        waitFor("no WeChat") { ShadowToast.getTextOfLatestToast() == "未安装微信" }
        host.findViewById<View>(R.id.bt_save_video).performClick()
        // The loading dialog is awaited first to appear and then to go away, so the success toast
        // is checked only after the download has ended.
        waitFor("download started") { page.childFragmentManager.findFragmentByTag("LOADING_DIALOG") != null }
        waitFor("download ended") { page.childFragmentManager.findFragmentByTag("LOADING_DIALOG") == null }
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == "下载成功" }
    }

    @Test
    fun aWatermarkedWorkOffersTheCouponWhichClosesWithNoPurchaseToDiscount() {
        val api = NetworkRepository.getInstance().serviceApi
        // Same submission as above except "1" in place of "0", and with no sleep: the status is
        // read at once.
        val id = runBlocking { api.audioinToVideo("d03", "dub-audio/a.m4a", "v", "v", "作品", "dub-media/content/cover.png", "1", 0, "hot", "热门") }.data!!
        val work = AIHistory.getAIHistory(runBlocking { api.dmAiStatus(id, "1") }.data!!)
        val host = startAt(R.id.aiResult, AIResultFragment.getBundle(work))
        val page = host.fragment<AIResultFragment>()!!
        // the coupon asks for the discounted goods; the stand-in's user has bought nothing (buyType -1), so there is none
        waitFor("no goods") { ShadowToast.getTextOfLatestToast() == "获取商品信息出错，请稍候重试" }
        // The coupon dialog must be gone, closed by the page after the goods error.
        waitFor("closed") { page.childFragmentManager.findFragmentByTag("COUPON_DIALOG") == null }
    }
}
