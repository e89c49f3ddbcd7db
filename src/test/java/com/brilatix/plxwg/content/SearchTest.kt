/*
 * Checks the search page. Five hot words show. An empty word, or one the content check rejects,
 * only shows a toast, stays on the page, and stores nothing. A passing word is stored in the
 * search history and opens the results page with two tabs, whose template list holds the matching
 * title. The stored history is cleared before each test, so both tests start from an empty list.
 */
package com.brilatix.plxwg.content

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
import com.brilatix.plxwg.modules.video_customize.AEVideolListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.lib.network.bean.Video
import com.google.android.material.tabs.TabLayout
import com.brilatix.plxwg.tools.MStorageManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun start() {
        startServerAndSdk()
        MStorageManager.clearHistory()
    }

    @Test
    fun hotWordsShowAndEmptyOrRejectedWordsAreNotSearched() {
        val host = startAt(R.id.searchFragment, Bundle())
        waitFor("hot words") { host.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 5 }
        val edit = host.findViewById<EditText>(R.id.editText)
        // 3 is EditorInfo.IME_ACTION_SEARCH, the action the keyboard's search key sends; the field
        // is still empty at this point.
        edit.onEditorAction(3)
        waitFor("empty toast") { ShadowToast.getTextOfLatestToast() == "请输入搜索词" }
        edit.setText("网上赌博")
        edit.onEditorAction(3)
        waitFor("violation toast") { ShadowToast.getTextOfLatestToast() == "您输入的内容中有涉嫌违规的文案" }
        // Neither the empty word nor the rejected one leaves the search page or reaches the stored
        // history.
        assertEquals(R.id.searchFragment, host.nav().currentDestination!!.id)
        assertEquals(emptyList<String>(), MStorageManager.searchList())
    }

    @Test
    fun aPassingWordIsKeptAndOpensBothResultTabs() {
        val host = startAt(R.id.searchFragment, Bundle())
        waitFor("search page") { host.findViewById<EditText>(R.id.editText) != null }
        val edit = host.findViewById<EditText>(R.id.editText)
        edit.setText("生日")
        edit.onEditorAction(3)
        waitFor("results") { host.nav().currentDestination!!.id == R.id.searchResult }
        // The word is stored once the search passes, as the only entry, since history was cleared
        // in start.
        waitFor("history") { MStorageManager.searchList() == listOf("生日") }
        val tabs = host.findViewById<TabLayout>(R.id.tbSearch)
        // Both result tabs must exist, in this order.
        assertEquals(listOf("视频定制", "配音合成"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor("template results") {
            // The list may not exist yet, so every step is null-safe and the wait ends only when
            // the titles match.
            val list = host.fragment<AEVideolListFragment>()?.view?.findViewById<RecyclerView>(R.id.rvVideoList)
            (list?.adapter as BaseQuickAdapter<*, *>?)?.data?.map { (it as Video).title } == listOf("生日快乐")
        }
    }
}
