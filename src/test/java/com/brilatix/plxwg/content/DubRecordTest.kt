/*
 * Records a dub from the app's main screen, from start to finish. Both tests first go through
 * unlockFirstDub: it opens the first dub of the dubbing list, unlocks it through a reward video,
 * and starts the recording countdown. The first test then lets the countdown run and stops the
 * recording, which gives a finished work that plays. The second leaves the page during the
 * countdown and expects nothing recorded. Timed steps pass by advancing the Robolectric main
 * looper with idleFor. MMKV preferences are cleared after each test so stored state does not carry
 * into the next.
 */
package com.brilatix.plxwg.content

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.TaskViewModel
import com.brilatix.plxwg.fragments.AIResultFragment
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioInToVideoFragment
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioVideoListFragment
import com.common.lib.utils.MMKVPreferencesUtils
import com.dueeeke.videoplayer.player.VideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DubRecordTest {
    @Before
    fun start() {
        // Only the server is started here; each test then starts the app through startFromSplash.
        standin.StandInServer.start()
    }

    @After
    fun forget() = MMKVPreferencesUtils.clearAll()

    /** Opens the first dub of the list and watches its reward video to its end; the countdown starts. */
    private fun unlockFirstDub(main: FragmentActivity): AudioInToVideoFragment {
        lateinit var rv: RecyclerView
        waitFor("dubbing list") {
            // Returns false while the list fragment or its view is missing, so waitFor keeps
            // turning the looper.
            rv = main.fragment<AudioVideoListFragment>()?.view?.findViewById(R.id.rvVideoList) ?: return@waitFor false
            rv.adapter!!.itemCount >= 2
        }
        // Robolectric does not lay views out by itself. The list is measured and laid out on a
        // 1080x1920 frame so the view holder at position 0 exists to be clicked.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("dub page") { main.fragment<AudioInToVideoFragment>() != null }
        val page = main.fragment<AudioInToVideoFragment>()!!
        page.requireView().findViewById<View>(R.id.flbtDub).performClick()
        // The dialog is looked up by tag in the page's child fragment manager and counts as shown
        // once its view exists.
        waitFor("unlock dialog") { page.childFragmentManager.findFragmentByTag("UnlockDialog")?.view != null }
        page.childFragmentManager.findFragmentByTag("UnlockDialog")!!.requireView().findViewById<View>(R.id.tvUnlock).performClick()
        waitFor("reward video") { text(main.window.decorView, "关闭") != null }
        // Six seconds of looper time pass while the reward video plays, before its 关闭 text is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        text(main.window.decorView, "关闭")!!.performClick()
        return page
    }

    @Test
    fun aDubRecordedFromTheMainScreenRunsToAWorkThatOpensInThePlayer() {
        val main = startFromSplash()
        val page = unlockFirstDub(main)
        // Four more seconds of looper time let the countdown end, after which the stop control
        // cl_dub must be visible.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val stop = page.requireView().findViewById<View>(R.id.cl_dub)
        assertEquals(View.VISIBLE, stop.visibility)
        Thread.sleep(3100)
        stop.performClick()
        // MainActivity polls the task every 5 s and shows the success dialog, whose button opens the player.
        waitFor("success dialog") { main.supportFragmentManager.findFragmentByTag("TASK_SUCCESS_DIALOG")?.view != null }
        // TaskViewModel.TASK.FINISH carries the finished task on the enum constant itself; its
        // templateId must be d01, the dub that was opened.
        assertEquals("d01", TaskViewModel.TASK.FINISH.task!!.templateId)
        main.supportFragmentManager.findFragmentByTag("TASK_SUCCESS_DIALOG")!!.requireView().findViewById<View>(R.id.bt_commit).performClick()
        waitFor("player") { main.fragment<AIResultFragment>()?.view?.findViewById<VideoView>(R.id.videoView)?.isPlaying == true }
        // The player must be playing the same URL that the finished task reports.
        assertEquals(TaskViewModel.TASK.FINISH.task!!.audioIntoVideoUrl, main.fragment<AIResultFragment>()!!.requireView().findViewById<VideoView>(R.id.videoView).url)
    }

    @Test
    fun leavingTheDubPageDuringTheCountdownRecordsNothing() {
        val main = startFromSplash()
        unlockFirstDub(main)
        // Back is pressed one second into the countdown, and four more seconds then pass, past the
        // point where recording would have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.onBackPressedDispatcher.onBackPressed()
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(null, main.fragment<AudioInToVideoFragment>())
        // The check passes only if cacheDir/audio is empty; a missing folder counts as zero
        // through the null fallback.
        assertEquals(0, File(main.cacheDir, "audio").list()?.size ?: 0)
    }
}
