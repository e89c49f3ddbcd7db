/*
 * Checks the history page for dubbed works. Two dubs are submitted through the API and left to
 * finish, and the page must then list as many works as the server does. A long press asks for
 * confirmation and then deletes the first work, both in the list and on the server. A tap on the
 * next work opens the result page.
 */
package com.brilatix.plxwg.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
import com.brilatix.plxwg.modules.dubbing_synthesis.AIHistoryFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.lib.network.NetworkRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before
    fun start() = startServerAndSdk()

    @Test
    fun historyListsFinishedWorksOpensOneAndALongPressDeletesOne() {
        val api = NetworkRepository.getInstance().serviceApi
        runBlocking {
            // Each dub has its own id and audio path; the sleep below lets both finish before
            // anything is counted.
            for (id in listOf("d01", "d02")) {
                api.audioinToVideo(id, "dub-audio/$id.m4a", "v", "v", "作品$id", "dub-media/content/cover.png", "0", 0, "hot", "热门")
            }
        }
        Thread.sleep(1100)
        // The expected count is read from the server rather than fixed, so the check holds
        // whatever else is on the user's list.
        val done = runBlocking { api.getUserList("1", 1) }.data!!.list.size
        val host = startAt(R.id.history, AIHistoryFragment.getBundle(AIHistoryFragment.TYPE_AUDIO, "配音合成"))
        lateinit var rv: RecyclerView
        waitFor("history") {
            // Returns false until the list view exists in the host.
            rv = host.findViewById(R.id.rvVideoList) ?: return@waitFor false
            (rv.adapter as BaseQuickAdapter<*, *>).data.size == done
        }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val page = host.fragment<AIHistoryFragment>()!!
        waitFor("confirm dialog") { page.childFragmentManager.findFragmentByTag("CONFIRM_DIALOG")?.view != null }
        page.childFragmentManager.findFragmentByTag("CONFIRM_DIALOG")!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("deleted") { (rv.adapter as BaseQuickAdapter<*, *>).data.size == done - 1 }
        // The server's list shrinks by one as well, so the delete did not only drop the adapter's
        // row.
        assertEquals(done - 1, runBlocking { api.getUserList("1", 1) }.data!!.list.size)
        // After the delete, position 0 holds the next work, and tapping it must navigate to the
        // result page.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("result page") { host.nav().currentDestination!!.id == R.id.aiResult }
    }
}
