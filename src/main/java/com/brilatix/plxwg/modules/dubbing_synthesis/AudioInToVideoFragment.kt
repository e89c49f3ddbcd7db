/*
 * Plays a video in a loop and lets the user record their own audio over it after a short
 * countdown, then uploads that recording and asks the view model to merge it with the video. A dub
 * tap passes through unlockFlow, the one-task-at-a-time check and the microphone permission before
 * startCountdown switches the screen into recording mode and starts the recorder. When the
 * recorder stops, its finish block uploads the file and calls audioinToVideo with the upload key.
 * The LiveData observer in subscribeUi then restores playback mode and hands the result to the
 * activity-scoped TaskViewModel. The video and the type and search fields are read from the
 * arguments first, because the title, tip list, player URL, upload request and analytics all
 * depend on them.
 */
package com.brilatix.plxwg.modules.dubbing_synthesis

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.arialyy.aria.core.Aria
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.MemberActivity
import com.brilatix.plxwg.activitys.TaskViewModel
import com.videoapp.maker.adapters.TipWordAdapter
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.databinding.FragmentAudioIntoVideoBinding
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.modules.dubbing_synthesis.view_model.DubbingSynthesisViewModel
import com.brilatix.plxwg.paylogic.unlockFlow
import com.brilatix.plxwg.tools.MyMediaRecorder
import com.brilatix.plxwg.tools.PermissionUtils
import com.common.file.FileManager
import com.common.file.listeners.UploadCallBack
import com.common.lib.BaseBindFragment
import com.common.lib.LoadingDialog
import com.common.lib.network.bean.Video
import com.common.lib.utils.ToastTools
import com.dueeeke.video.PreloadManager
import com.dueeeke.videoplayer.controller.ProgressControlView
import com.dueeeke.videoplayer.controller.StandardVideoController
import com.dueeeke.videoplayer.controller.VodControlView
import com.dueeeke.videoplayer.player.IjkPlayerFactory
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.ixmebex.analytics.TheoneclickAgent
import com.ixmebex.analytics.video.ModuleType
import com.ixmebex.analytics.video.VideoEventUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.math.abs

/**
 * 音频配视频编辑页
 */
class AudioInToVideoFragment :
    BaseBindFragment<FragmentAudioIntoVideoBinding>(),
    VideoView.OnStateChangeListener {


    /**
     * Filled by getArgumentsData. If it is null, the title and tips are empty, flbtDubClick
     * returns early and a finished upload sends no merge request.
     */
    private var video: Video? = null

    companion object {
        /**
         * The keys written here must match the ones getArgumentsData reads back.
         */
        fun getBundle(video: Video,typeId: String,typeTitle: String,isSearch: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("VIDEO", video)
            bundle.putString("TypeID", typeId)
            bundle.putString("TypeTitle", typeTitle)
            bundle.putBoolean("isSearch", isSearch)
            return bundle
        }
    }

    internal val viewModel: DubbingSynthesisViewModel by viewModels()
    /**
     * Scoped to the activity, so isTaskRunning and the task loop are shared beyond this fragment.
     */
    private val taskViewModel: TaskViewModel by activityViewModels()

    /**
     * All four controls are created in initViewControl, which must run before initVideoView,
     * showAudioView or restView use them.
     */
    private lateinit var progressControlView: ProgressControlView
    private lateinit var vodControlView: VodControlView
    private lateinit var controller: StandardVideoController
    private lateinit var mPreloadManager: PreloadManager

    var typeId:String = ""
    var typeTitle:String = ""
    var isSearch = false
    /**
     * Forwarded unchanged to audioinToVideo once the upload succeeds.
     */
    var isAdUnlock = false

    /**
     * getArgumentsData must come first because every later step reads video or the type fields.
     */
    override fun initView() {
        getArgumentsData()
        shownAd(false)
        binding.titleBar.setText(video?.title)
        initTip()
        initViewControl()
        initVideoView()
        onBrowseEvent()
    }

    /**
     * An interstitial is shown only when isBack is true and the config allows it. initView passes
     * false, so only onDestroy can show one.
     */
    private fun shownAd(isBack: Boolean) {
        if (isBack&&AdConfigUtil.isShowBackDetailInterstitialAd()) {
            AdTools.showInterstitialAd(requireActivity(), "YOUR_INTERSTITIAL_AD_ID")
        }
    }

    private fun initTip() {
        // runCatching swallows any failure while building the list, so the tips are left empty
        // instead of crashing the page.
        runCatching {
            // Each line of remark becomes one list item; for example, "a\nb" gives two rows. A
            // null remark gives a null list.
            val content = video?.remark?.split("\n")
            Log.d("initTip",content?.size.toString())
            val adapter = TipWordAdapter()
            binding.rvTip.layoutManager = LinearLayoutManager(requireContext())
            binding.rvTip.adapter = adapter
            adapter.setList(content)

            adapter.setOnItemClickListener { adapter, view, position ->
                TheoneclickAgent.onEvent(requireContext(),"Voice_resource_text_click")
            }
        }
    }

    private fun getArgumentsData() {
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // deprecated one.
        video = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "VIDEO",
                Video::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("VIDEO")
        }
        typeId = arguments?.getString("TypeID") ?: ""
        typeTitle = arguments?.getString("TypeTitle") ?: ""
        // Comparing with true makes a missing arguments bundle give false.
        isSearch = arguments?.getBoolean("isSearch") == true
    }


    /**
     * Built lazily on first use. onDestroyView calls cancelRecord, which creates it even if
     * recording never started.
     */
    private val mediaRecorder:MyMediaRecorder by lazy {
        MyMediaRecorder().apply {
            setFinisBlock(mediaRecorderFinish)
        }
    }
    /**
     * The recorder calls this with the recorded file path when it stops. A loading dialog stays up
     * until the upload succeeds or fails.
     */
    private val mediaRecorderFinish:(String)->Unit = {it->
        val dialog = LoadingDialog.newInstance("上传音频中")
        dialog.show(childFragmentManager, "LOADING")
        FileManager.getInstance().uploadFile(it, object: UploadCallBack {
            override fun onSuccess(objKey: String?, objId: String?, size: Long, sourceSize: Long) {
                dialog.dismiss()
                // If objKey is null, the dialog is dismissed and no merge is requested, so the
                // screen stays in recording mode.
                objKey?.let { key ->
                    video?.let {
                        val moduleType = if (isSearch){  ModuleType.SEARCH }else{ ModuleType.CLASSIFY }
                        viewModel.audioinToVideo(video?.id?:"", key, video!!, isAdUnlock,moduleType.value, typeId, typeTitle)
                    }
                }
            }

            // On failure the user sees a toast and the fragment is popped, so no retry happens
            // here.
            override fun onFail(code: Int, message: String?) {
                ToastTools.show("网络错误，请稍候重试")
                Log.d("onFail","onFail $code  $message")
                dialog.dismiss()
                findNavController().popBackStack()
            }

            override fun uploadProgress(progress: Long, total: Long) {
            }
        })
    }

    private fun initViewControl() {
        mPreloadManager = PreloadManager.getInstance(requireContext())
        controller = StandardVideoController(requireContext())
        progressControlView = ProgressControlView(requireContext())
        vodControlView = VodControlView(requireContext())
    }

    private fun initVideoView() {
        // Sets the global player factory before the view is configured.
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create()).build()
        )
        vodControlView.setShowFullScreen(false)
        // Normal playback shows only vodControlView; showAudioView swaps it for
        // progressControlView.
        controller.addControlComponent(vodControlView)

        binding.videoView.apply {
            setOnStateChangeListener(this@AudioInToVideoFragment)
            setVideoController(controller)
            // The URL is routed through the preload manager, which may return a cached address.
            val playUrl = mPreloadManager.getPlayUrl(video?.sourceAddress())
            setUrl(playUrl)
            start()
        }
        TheoneclickAgent.onEvent(requireContext(),"Resource_pageview")
    }

    override fun subscribeUi() {
        super.subscribeUi()
        binding.videoView.pause()
        // For each result the view returns to playback mode first. A null or empty result only
        // shows an error toast; otherwise it starts the audio task loop.
        viewModel.audioinToVideo.observe(this) {
            restView()
            if (it.isNullOrEmpty()) {
                ToastTools.show("网络错误，请稍候重试")
                return@observe
            }
            taskViewModel.startTaskLoop(it, TaskViewModel.TASKTYPE.AUDIO)
        }
    }

    override fun initListener() {
        binding.flbtDub.setOnClickListener {// 点击配音按钮
            TheoneclickAgent.onEvent(requireContext(), "Voice_resource_create_click")
            // flbtDubClick runs only through unlockFlow, but onVideoSet below fires on every tap,
            // whatever the unlock outcome.
            unlockFlow(MemberActivity.ENTER_OTHER) { flbtDubClick() }
            onVideoSet()
        }
        binding.clDub.setOnClickListener {// 点击录音结束按钮
            // Stops only after more than 3000 ms since startTime. For example, a start at 10,000
            // ms and a tap at 12,500 ms gives 2,500, so the toast shows and recording continues.
            if (abs(System.currentTimeMillis() - mediaRecorder.startTime) > 3000L) {
                mediaRecorder.stopRecord()
                binding.clDub.pauseRecording()
            } else {
                ToastTools.show("录音最少3s")
            }
        }
    }

    private fun flbtDubClick() {
        if (video == null) return
        // Only one task may run at a time; a running task blocks a new recording.
        if (taskViewModel.isTaskRunning) {
            ToastTools.show("请等待前一个作品制作完成再进行操作~")
            return
        }
        makeVideo()
    }

    private fun makeVideo() {
        checkAudioPermission()
    }

    private fun checkAudioPermission() {
        val permission = Manifest.permission.RECORD_AUDIO
        val rationale = "为了您正常使用配音合成功能，需要先开启麦克风权限，麦克风权限是为了录制音频，用于音频合成"
        PermissionUtils.requestPermission(this, permission, rationale) {
            startCountdown()
        }
    }

    /**
     * Enters recording mode: the record control is shown but not clickable until the countdown
     * ends, and the video is rewound, muted, paused and set not to loop so it plays once in step
     * with the recording.
     */
    private fun showAudioView(){
        binding.clDub.visibility = View.VISIBLE
        binding.clDub.isClickable = false
        binding.flbtDub.visibility = View.GONE
        controller.setDoubleTapTogglePlayEnabled(false)
        controller.removeAllControlComponent()
        controller.addControlComponent(progressControlView)
        binding.videoView.isLooping = false
        binding.videoView.seekTo(0)
        binding.videoView.setMute(true)
        binding.videoView.pause()
    }

    /**
     * Reverses showAudioView and is called when the merge result arrives. The video is unmuted and
     * loops again, but it is not restarted here.
     */
    private fun restView(){// 恢复原样
        binding.clDub.visibility = View.GONE
        binding.flbtDub.visibility = View.VISIBLE
        controller.setDoubleTapTogglePlayEnabled(true)
        controller.removeAllControlComponent()
        controller.removeAllControlComponent()
        controller.addControlComponent(vodControlView)
        binding.videoView.isLooping = true
        binding.videoView.seekTo(0)
        binding.videoView.setMute(false)
    }

    private fun startCountdown() {
        // Tied to the view lifecycle, so destroying the view cancels the countdown. onCompletion
        // then sees a non-null cause and does not start recording.
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            flow {
                // Emits 3, 2, 1 with a one-second delay after each, so recording starts about
                // three seconds after onStart.
                for (i in 3 downTo 1) {
                    emit(i)
                    delay(1000L)
                }
            }.onStart {
                showAudioView()
            }.onCompletion { cause ->
                if (cause != null) return@onCompletion
                binding.tvCountDown.visibility = View.GONE
                binding.actvPrepar.visibility = View.GONE
                binding.videoView.start()
                binding.clDub.isClickable = true
                // The video duration from the progress control sets the length for both the
                // recorder and the recording control, so the audio covers the whole video.
                mediaRecorder.startRecord(progressControlView.duration.toInt())
                binding.clDub.startRecording(progressControlView.duration.toInt())
            }.collect {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.actvPrepar.visibility = View.VISIBLE
                binding.tvCountDown.text = it.toString()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun onDestroyView() {
        // Recording is cancelled before the player is released, so no recording outlives the view.
        mediaRecorder.cancelRecord()
        binding.videoView.release()

        Aria.download(this).unRegister()
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_audio_into_video
    override fun onDestroy() {
        // The analytics event is sent before super.onDestroy; the back interstitial comes after
        // it.
        TheoneclickAgent.onEvent(requireContext(),"Voice_resource_return_click")
        super.onDestroy()
        shownAd(true)

    }
    /**
     * 视频设置事件
     */
    private fun onVideoSet() {

        // Module type is SEARCH when the page was opened from search, otherwise CLASSIFY; every
        // analytics helper here uses the same rule.
        val moduleType = if (isSearch){  ModuleType.SEARCH }else{ ModuleType.CLASSIFY }
        VideoEventUtils.onSetEvent(requireContext(), moduleType, typeId, typeTitle, video?.id, null)

    }
    /**
     * 视频付费事件
     */
    private fun onPaymentEvent() {
        val moduleType = if (isSearch){  ModuleType.SEARCH }else{ ModuleType.CLASSIFY }
        VideoEventUtils.onPaymentEvent(requireContext(), moduleType, typeId, typeTitle, video?.id, null)
    }
    /**
     * 视频曝光事件
     */
    private fun onBrowseEvent() {
        val moduleType = if (isSearch){  ModuleType.SEARCH }else{ ModuleType.CLASSIFY }
        VideoEventUtils.onBrowseEvent(requireContext(), moduleType, typeId, typeTitle, video?.id, null)
    }
    /**
     * 播放操作事件
     */
    private fun onStopEvent(type: String) {
        // Reading the player position or duration inside the try means any exception is dropped
        // and no event is sent.
        try {
            val moduleType = if (isSearch){  ModuleType.SEARCH }else{ ModuleType.CLASSIFY }
            VideoEventUtils.onStopEvent(
                requireContext(),
                moduleType,
                typeId, typeTitle,
                video?.id,
                null,
                type,
                "${binding.videoView.currentPosition}",
                "${binding.videoView.duration}")
        } catch (e: Exception) {}
    }

    override fun onPlayStateChanged(playState: Int) {
        // Player state 0 reports stop type "1" and state 2 reports "0"; all other states send
        // nothing.
        when (playState) {
            0 -> {
                onStopEvent("1")
            }
            2 -> { onStopEvent("0")
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }
}
