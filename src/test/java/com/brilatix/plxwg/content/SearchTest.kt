package com.brilatix.plxwg.content

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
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
        edit.onEditorAction(3)
        waitFor("empty toast") { ShadowToast.getTextOfLatestToast() == "请输入搜索词" }
        edit.setText("网上赌博")
        edit.onEditorAction(3)
        waitFor("violation toast") { ShadowToast.getTextOfLatestToast() == "您输入的内容中有涉嫌违规的文案" }
        assertEquals(R.id.searchFragment, host.nav().currentDestination!!.id)
        assertEquals(emptyList<String>(), MStorageManager.searchList())
    }
}
