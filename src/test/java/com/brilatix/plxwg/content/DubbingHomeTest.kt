/*
 * Checks the dubbing home page. The server's categories become five tabs, with 热门 first. The list
 * under them shows a native ad row after every five videos and appends the next page on load-more.
 * A quick-menu radio button switches the tab, and a tap on a video then navigates to the dub page.
 * The server with the SDK, and the ad SDK, are started before the test.
 */
package com.brilatix.plxwg.content

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioHomeFragment
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioVideoListFragment
import com.google.android.material.tabs.TabLayout
import com.videoapp.maker.adapters.BaseVideoListAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DubbingHomeTest {
    @Before
    fun start() {
        startServerAndSdk()
        // The ad SDK is started as well, so the native ad row has an ad to fill it.
        com.torrivio.sdk.AdTests.startSdk()
    }

    @Test
    fun categoriesBecomeTabsAndTheListPagesAndOpensTheDub() {
        val host = startPage(AudioHomeFragment::class.java)
        waitFor("home") { host.fragment<AudioHomeFragment>() != null }
        val home = host.fragment<AudioHomeFragment>()!!.requireView()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        waitFor("tabs") { tabs.tabCount == 5 }
        assertEquals("热门", tabs.getTabAt(0)!!.text)
        lateinit var rv: RecyclerView
        waitFor("list") { host.fragment<AudioVideoListFragment>()?.view?.findViewById<RecyclerView>(R.id.rvVideoList)?.also { rv = it } != null }
        val adapter = rv.adapter as BaseVideoListAdapter
        // A native ad row after every 5 videos, as the remote config sets it.
        waitFor("first page") { adapter.data.size == 24 }
        assertEquals(BaseVideoListAdapter.TYPE_AD, adapter.getItemViewType(5))
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val adRow = rv.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<ViewGroup>(R.id.fl_ad)
        // The ad container fills asynchronously; a child in fl_ad means the native ad view was
        // added.
        waitFor("native ad") { adRow.childCount > 0 }
        adapter.loadMoreModule.loadMoreToLoading()
        // The second page appends its 2 videos with no ad between them: 24 + 2 = 26.
        waitFor("second page") { adapter.data.size == 26 }
        home.findViewById<RadioButton>(R.id.rbCar).performClick()
        waitFor("car tab") { tabs.selectedTabPosition == 1 }
        // Laid out again after the tab switch so position 0 has a view holder in the car list.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("dub page") { host.nav().currentDestination!!.id == R.id.audioSynthesis }
    }
}
