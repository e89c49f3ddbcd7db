/*
 * Drives the content view models directly against the server and SDK set up by startServerAndSdk,
 * and waits on their LiveData with waitFor because the requests finish on other threads. One test
 * pages and searches the dubbing list, then runs an empty template search and loads the template
 * categories. Another loads a template's detail, submits it, and polls the task status through the
 * service API; it also submits a dub. The other two tests check the history list with its delete,
 * and the order of the search-word history. Each test builds its own view models.
 */
package com.brilatix.plxwg.content

import org.robolectric.RuntimeEnvironment
import com.brilatix.plxwg.fragments.view_model.SearchViewModel
import com.brilatix.plxwg.modules.dubbing_synthesis.view_model.DubbingSynthesisViewModel
import com.brilatix.plxwg.modules.video_customize.view_model.VideoProductionViewModel
import com.brilatix.plxwg.view_model.AIHistoryViewModel
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.Video
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentViewModelTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application instead of keeping
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = startServerAndSdk()

    @Test
    fun listsPageTwentyAtATimeAndSearchMatchesTitles() {
        val dubbing = DubbingSynthesisViewModel(app)
        dubbing.loadVideoList("hot", 1)
        waitFor("page 1") { dubbing.videoList.value != null }
        // Rows marked horizontal_ad are left out of the count, so page 1 must hold exactly 20
        // videos whatever ads are mixed in.
        assertEquals(20, dubbing.videoList.value!!.list.count { it.ad != "horizontal_ad" })
        assertEquals(2, dubbing.videoList.value!!.totalPageCount)
        dubbing.loadVideoList("hot", 2)
        // Page 2 leaves a list of just 2 rows after page 1's 20 or more, so videoList holds one
        // page at a time rather than a growing list.
        waitFor("page 2") { dubbing.videoList.value!!.list.size == 2 }
        dubbing.audioSearch("生日", 1)
        // The search writes to the same videoList, which page 2 already left non-null, so the wait
        // checks the titles themselves.
        waitFor("search") { dubbing.videoList.value!!.list.map { it.title } == listOf("生日派对") }

        val templates = VideoProductionViewModel(app)
        templates.aeSearch("没有这个词", 1)
        // templates is a new view model, so videoList stays null until the search answers; a word
        // with no match yields an empty list, not null.
        waitFor("empty search") { templates.videoList.value != null }
        assertEquals(0, templates.videoList.value!!.list.size)
        templates.loadClassify()
        waitFor("template types") { templates.classify.value != null }
        // The categories must come back in this order, since it is the server's order.
        assertEquals(listOf("热门", "车载", "最新", "酒吧", "派对"), templates.classify.value!!.map { it.name })
    }

    @Test
    fun aTemplateKeepsItsTextsAndASubmitStartsATaskThatRunsToDone() {
        val vm = VideoProductionViewModel(app)
        vm.getTaskDetail("t02")
        waitFor("detail") { vm.taskDetail.value != null }
        val detail = vm.taskDetail.value!!
        // Template t02's detail carries two texts, kept in this order.
        assertEquals(listOf("愿你被世界温柔以待", "来自我的祝福"), detail.templateResVoList!!.map { it.content })
        vm.aeToVideo(detail, listOf("新标题"), false, 0, "ae-party", "派对")
        waitFor("task id") { vm.aeToVideo.value != null }
        // aeToVideo holds a Result, so getOrThrow fails the test with the request's error instead
        // of returning a null id.
        val taskId = vm.aeToVideo.value!!.getOrThrow()
        val api = NetworkRepository.getInstance().serviceApi
        // Polled with type "2" right after submitting, the task reports status 1. After a little
        // over a second it must report 2 and name t02 as its template.
        assertEquals(1, runBlocking { api.dmAiStatus(taskId, "2") }.data!!.status)
        // A real sleep, not looper idling: the status change is expected only after more than a
        // second of wall-clock time.
        Thread.sleep(1100)
        val done = runBlocking { api.dmAiStatus(taskId, "2") }.data!!
        assertEquals(2, done.status)
        assertEquals("t02", done.templateId)

        val dubbing = DubbingSynthesisViewModel(app)
        val video = Video("d01", "dub-01", "夏日海风", "dub-media/content/video.mp4", "dub-media/content/cover.png", "", false, "0")
        dubbing.audioinToVideo("d01", "", video, false, 0, "hot", "热门")
        waitFor("dub task") { dubbing.audioinToVideo.value != null }
        // audioinToVideo holds the task id itself rather than a Result. That task is polled with
        // type "1" and must already be at status 3.
        assertEquals(3, runBlocking { api.dmAiStatus(dubbing.audioinToVideo.value!!, "1") }.data!!.status)
    }

    @Test
    fun historyListsDoneWorksAndDeletes() {
        val api = NetworkRepository.getInstance().serviceApi
        // Submits a dub through the API and sleeps past a second before listing, so
        // getUserList("1") is expected to put d02 first.
        runBlocking { api.audioinToVideo("d02", "audio/a.m4a", "v", "v", "作品", "c", "0", 0, "hot", "热门") }
        Thread.sleep(1100)
        val vm = AIHistoryViewModel()
        vm.getUserList("1")
        waitFor("history") { vm.videoList.value != null }
        val history = vm.videoList.value!!.list
        assertEquals("d02", history[0].templateId)
        vm.delHistory(history[0])
        waitFor("deleted") { vm.delResult.value != null }
        // The list is fetched straight from the server, so the shrink by one shows the delete
        // reached it and not only the view model.
        assertEquals(history.size - 1, runBlocking { api.getUserList("1", 1) }.data!!.list.size)
        vm.delHistory(history[0])
        // Deleting the same item again must fail, and the view model reports that by setting
        // delResult back to null. That is why this wait checks for null.
        waitFor("second delete fails") { vm.delResult.value == null }
    }

    @Test
    fun searchHistoryKeepsTheLatestWordFirstOnce() {
        val vm = SearchViewModel()
        vm.clearHistory()
        // 生日 is put twice with 旅行 in between. The loaded history must hold 生日 once and first, so a
        // repeat moves a word to the front instead of adding a copy.
        for (word in listOf("生日", "旅行", "生日")) {
            vm.putHistory(word)
            Thread.sleep(50)
        }
        vm.loadHistoryList()
        waitFor("history") { vm.historyList.value?.getOrNull() == listOf("生日", "旅行") }
        vm.clearHistory()
        // clearHistory also updates historyList, since the empty list is expected without another
        // load.
        waitFor("cleared") { vm.historyList.value?.getOrNull() == emptyList<String>() }
    }
}
