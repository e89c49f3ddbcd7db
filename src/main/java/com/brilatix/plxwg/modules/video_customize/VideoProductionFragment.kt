/*
 * Plays a template video on a loop and lists the template's texts as editable lines, then submits
 * the edited texts to be made into a new video. initView reads the video, the type and the search
 * flag from the arguments that getBundle builds. initData asks for the template detail, and its
 * observer fills the adapter. A submit passes through unlockFlow, a running-task check, the text
 * check and then aeToVideo. A successful aeToVideo result starts the task loop in the
 * activity-scoped TaskViewModel, so the task state outlives this screen.
 */
package com.brilatix.plxwg.modules.video_customize

import android.os.Build
import android.os.Bundle
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.MemberActivity
import com.brilatix.plxwg.activitys.TaskViewModel
import com.brilatix.plxwg.databinding.FragmentVideoProductionBinding
import com.brilatix.plxwg.modules.video_customize.view_model.VideoProductionViewModel
import com.brilatix.plxwg.paylogic.unlockFlow
import com.brilatix.plxwg.tools.check.CheckSceneCode
import com.brilatix.plxwg.view_model.CheckTextViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.BaseBindFragment
import com.common.lib.network.bean.AeVideoDetail
import com.common.lib.network.bean.Video
import com.common.lib.utils.ToastTools
import com.dueeeke.video.PreloadManager
import com.dueeeke.videoplayer.controller.StandardVideoController
import com.dueeeke.videoplayer.controller.VodControlView
import com.ixmebex.analytics.video.ModuleType

/**
 * 视频定制：展示模板，编辑文字后提交生成
 */
class VideoProductionFragment : BaseBindFragment<FragmentVideoProductionBinding>() {

    companion object {
        /**
         * Each key here has to match the one initView reads, or that value comes back null, empty
         * or false.
         */
        fun getBundle(video: Video, typeId: String, typeTitle: String, isSearch: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("VIDEO", video)
            bundle.putString("TypeID", typeId)
            bundle.putString("TypeTitle", typeTitle)
            bundle.putBoolean("isSearch", isSearch)
            return bundle
        }
    }

    private val viewModel: VideoProductionViewModel by viewModels()
    private val checkTextViewModel: CheckTextViewModel by viewModels()
    /**
     * Scoped to the activity, so every fragment of that activity using activityViewModels sees the
     * same task state.
     */
    private val taskViewModel: TaskViewModel by activityViewModels()
    private val textAdapter = TextAdapter()

    private var video: Video? = null
    /**
     * Set by the taskDetail observer. It stays null until the detail loads, or again after a
     * failed load, and submit does nothing while it is null.
     */
    private var detail: AeVideoDetail? = null
    var typeId: String = ""
    var typeTitle: String = ""
    var isSearch = false

    override fun getLayoutId() = R.layout.fragment_video_production

    override fun initView() {
        // API 33 added the typed getParcelable; older versions need the deprecated untyped call.
        video = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("VIDEO", Video::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("VIDEO")
        }
        typeId = arguments?.getString("TypeID") ?: ""
        typeTitle = arguments?.getString("TypeTitle") ?: ""
        // Null arguments also give false through the == true comparison.
        isSearch = arguments?.getBoolean("isSearch") == true
        binding.titleBar.setText(video?.title)
        binding.rvText.layoutManager = LinearLayoutManager(requireContext())
        binding.rvText.adapter = textAdapter
        val controller = StandardVideoController(requireContext())
        controller.addControlComponent(VodControlView(requireContext()))
        binding.videoView.setVideoController(controller)
        binding.videoView.isLooping = true
        binding.videoView.setUrl(PreloadManager.getInstance(requireContext()).getPlayUrl(video?.sourceAddress()))
        binding.videoView.start()
    }

    override fun subscribeUi() {
        viewModel.taskDetail.observe(this) {
            detail = it
            if (it == null) {
                ToastTools.show("网络错误，请稍候重试")
            } else {
                // A null text becomes an empty line, so the adapter keeps one position per
                // template resource; for example, three resources give three lines.
                textAdapter.setList(it.templateResVoList?.map { res -> res.content ?: "" })
            }
        }
        // The texts are submitted only after they pass the text check.
        checkTextViewModel.textCheckResult.observe(this) { result ->
            val texts = result.getOrNull()
            val aeDetail = detail
            // Both the checked texts and the loaded detail are needed; if either is missing, the
            // failure message is shown instead of submitting.
            if (texts == null || aeDetail == null) {
                ToastTools.show(result.exceptionOrNull()?.message.toString())
                return@observe
            }
            // Tells aeToVideo, together with typeId and typeTitle, whether the template was
            // reached from search or from a category.
            val moduleType = if (isSearch) ModuleType.SEARCH else ModuleType.CLASSIFY
            viewModel.aeToVideo(aeDetail, texts, false, moduleType.value, typeId, typeTitle)
        }
        viewModel.aeToVideo.observe(this) { result ->
            result.onSuccess { taskViewModel.startTaskLoop(it, TaskViewModel.TASKTYPE.VIDEO) }
                .onFailure { ToastTools.show(it.message.toString()) }
        }
    }

    override fun initListener() {
        binding.btSubmit.setOnClickListener {
            unlockFlow(MemberActivity.ENTER_OTHER) { submit() }
        }
    }

    override fun initData() {
        // The view model is fragment-scoped and outlives the view, so a rebuilt view reuses the
        // loaded detail instead of fetching again. A null video id is sent as an empty string.
        if (viewModel.taskDetail.value == null) viewModel.getTaskDetail(video?.id ?: "")
    }

    private fun submit() {
        if (detail == null) return
        // Only one making task may run at a time; the state lives in the activity's TaskViewModel.
        if (taskViewModel.isTaskRunning) {
            ToastTools.show("请等待前一个作品制作完成再进行操作~")
            return
        }
        // A copy of the adapter data, which holds the latest edits from the text watchers, so the
        // list being checked no longer changes with later typing.
        val texts = textAdapter.data.toList()
        checkTextViewModel.checkTextList(requireContext(), texts, CheckSceneCode.AE_TO_VIDEO)
    }

    override fun onStop() {
        super.onStop()
        // Paused in onStop rather than onPause, so playback goes on while the screen is only
        // partly covered.
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun onDestroyView() {
        binding.videoView.release()
        super.onDestroyView()
    }

    /**
     * One editable line per text of the template; edits are kept in the adapter's data.
     */
    class TextAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_edit_text) {
        /**
         * The watcher is added once per holder, not in convert, so a recycled holder keeps a
         * single watcher. It looks up the holder's current position at each change.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            viewHolder.getView<EditText>(R.id.et_text).doAfterTextChanged {
                val position = viewHolder.bindingAdapterPosition
                // The index check skips changes while the holder has no valid position. The
                // setText in convert also fires the watcher, which writes the same value back.
                if (position in data.indices) data[position] = it.toString()
            }
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.et_text, item)
        }
    }
}
