/*
 * Shows an AI-generated video described by an AIHistory passed in the arguments, plays it in a
 * VideoView, and lets the user share it or save it to the device. initView reads the Bundle built
 * by getBundle, sets the player config, decides whether to show the coupon dialog, builds the
 * controller and registers this fragment with Aria as a download listener. Saving runs in this
 * order: click, permission request, downLoadVideo, then Aria's onTaskComplete or onTaskFail
 * callback. The completion callback rebuilds the file path from the shared sourceName and copies
 * the file into MediaStore. Share and download clicks also report an analytics event built from
 * the AIHistory fields.
 */
package com.brilatix.plxwg.fragments

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.FragmentAiResultBinding
import com.brilatix.plxwg.dialogs.CouponDialog
import com.brilatix.plxwg.dialogs.ShareVideoDialog
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.interfaces.DefaultDownloadTaskListener
import com.brilatix.plxwg.tools.PermissionUtils
import com.common.lib.BaseBindFragment
import com.common.lib.LoadingDialog
import com.common.lib.network.bean.AIHistory
import com.common.lib.utils.ToastTools
import com.dueeeke.video.MediaStoreUtils
import com.dueeeke.video.PreloadManager
import com.dueeeke.videoplayer.controller.StandardVideoController
import com.dueeeke.videoplayer.controller.VodControlView
import com.dueeeke.videoplayer.controller.WatermarkView
import com.dueeeke.videoplayer.player.IjkPlayerFactory
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.ixmebex.analytics.video.ModuleType
import com.ixmebex.analytics.video.VideoEventUtils
import java.io.FileInputStream

/**
 * Implements DefaultDownloadTaskListener so Aria can deliver download results to onTaskComplete
 * and onTaskFail once registered in initView.
 */
class AIResultFragment : BaseBindFragment<FragmentAiResultBinding>(), DefaultDownloadTaskListener {

    private lateinit var controller: StandardVideoController

    private var data: AIHistory? = null
    /**
     * True when the caller asked for the coupon dialog, or when the history item's waterMark is
     * "1".
     */
    private var isShowCouponDialog: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    private lateinit var watermarkView: WatermarkView


    private val readWritePermission: ArrayList<String> by lazy {
        arrayListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
    private val mPreloadManager: PreloadManager by lazy {
        PreloadManager.getInstance(requireContext())
    }

    companion object {
        /**
         * The keys "DATA" and "isShowCouponDialog" must match the ones read in initView, or the
         * fragment starts with null data and no coupon flag.
         */
        fun getBundle(data: AIHistory, isShowCouponDialog: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("DATA", data)
            bundle.putBoolean("isShowCouponDialog", isShowCouponDialog)
            return bundle
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ai_result
    }

    override fun initView() {
        super.initView()
        // Sets the shared player config to the Ijk factory before the VideoView gets its
        // controller below.
        val config = VideoViewConfig.newBuilder().setPlayerFactory(IjkPlayerFactory.create()).build()
        VideoViewManager.setConfig(config)

        val version = Build.VERSION.SDK_INT
        // API 33 and above use the typed getParcelable overload; older versions use the untyped
        // one cast to nullable, so a missing argument leaves data null on both paths.
        data = if (version >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("DATA", AIHistory::class.java)
        } else {
            (arguments?.getParcelable("DATA") as AIHistory?)
        }
        // getBoolean returns false for an absent key, so the waterMark fallback decides in that
        // case. For example, flag false and waterMark "1" gives true; flag false and waterMark "0"
        // gives false.
        isShowCouponDialog = if (arguments?.getBoolean("isShowCouponDialog") == true) {
            true
        } else {
            data?.waterMark == "1"
        }
        if (isShowCouponDialog) {
            CouponDialog.showDialog(childFragmentManager)
        }
        controller = StandardVideoController(requireContext())
        watermarkView = WatermarkView(requireContext())
        // The watermark view is bound to the same VideoView that the controller drives.
        watermarkView.setVideoView(binding.videoView)
        controller.addControlComponent(watermarkView)
        controller.addControlComponent(VodControlView(requireContext()))
        binding.videoView.setVideoController(controller)

        initButtonView()

        binding.titleBar.setText(data?.name)

        Aria.init(requireContext())
        // Registration lets Aria route callbacks to this fragment. It is undone in both
        // onDestroyView and onDestroy.
        Aria.download(this).register()
    }

    private fun initButtonView() {
        watermarkView.setWatermarkVisiable(false)

    }

    override fun initListener() {
        super.initListener()
        addBackPressedListener()
        shareClick()
        downLoadClick()
        binding.videoView.addOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {

        })
    }

    override fun initData() {
        super.initData()
        // The URL goes through the preload manager's getPlayUrl. When data is null, null is
        // passed.
        binding.videoView.setUrl(mPreloadManager.getPlayUrl(data?.audioIntoVideoUrl))
        binding.videoView.start()
    }

    private fun downLoadClick() {
        binding.btSaveVideo.setOnClickListener {
            val url = data?.audioIntoVideoUrl
            // The permission flow, and so the download, starts only for a non-empty URL, but the
            // download event at 130 is reported either way.
            if (!url.isNullOrEmpty()) {
                downLoadPermission()
            }
            onDownloadEvent()
        }
    }

    private fun downLoadPermission() {
        PermissionUtils.requestPermission(
            requireActivity(),
            readWritePermission,
            "我们将申请设备读写权限，用于访问您本地设备上的媒体文件内容进行排列展示供您选择或者向您本地设备写入媒体文件等功能，因为读写媒体文件需要读写权限，且读写权限合并为一个权限，所以需要申请该权限。"
        ) {
            val url = data?.audioIntoVideoUrl
            // The non-null assertion relies on the URL check in downLoadClick having passed before
            // this callback was requested.
            downLoadVideo(url!!)
        }
    }

    private fun shareClick() {
        binding.btShare.setOnClickListener {
            showShareDialog()
            onShareEvent()
        }
    }

    private fun showShareDialog() {
        val url = data?.audioIntoVideoUrl
        // Sharing is skipped when there is no URL. A missing name falls back to an empty title.
        if (url != null) {
            val shareDialog = ShareVideoDialog.newInstance(url, data?.name ?: "")
            shareDialog.show(childFragmentManager, "SHRE_DIALOG")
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
        super.onDestroyView()
        binding.videoView.release()
        Aria.download(this).unRegister()
    }

    private fun addBackPressedListener() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The player gets the back press first; the navigation stack is popped only when
                // onBackPressed returns false.
                if (!binding.videoView.onBackPressed()) {
                    findNavController().popBackStack()
                }
            }
        }

        // The callback is tied to this fragment's lifecycle, so it stops receiving presses when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)
    }

    /**
     * Shared between downLoadVideo and onTaskComplete: the name written here must be the one read
     * back when the task finishes. It is regenerated for each download as the current epoch
     * milliseconds plus ".mp4".
     */
    var sourceName = "${System.currentTimeMillis()}.mp4"
    private fun downLoadVideo(url: String) {
        loadingDialog = LoadingDialog.newInstance("下载中")
        loadingDialog?.show(childFragmentManager, "LOADING_DIALOG")
        sourceName = "${System.currentTimeMillis()}.mp4"
        // The target is the app-specific external "video" directory plus sourceName.
        // onTaskComplete rebuilds this exact string.
        val fileName = "${requireContext().getExternalFilesDir("video")?.absolutePath}/${sourceName}"
        // create() only queues the task; the loading dialog stays open until onTaskFail or
        // onTaskComplete dismisses it.
        Aria.download(this)
            .load(url)
            .setFilePath(fileName)
            .create()
    }

    override fun onTaskFail(task: DownloadTask, e: java.lang.Exception?) {
        loadingDialog?.dismiss()
    }

    override fun onTaskComplete(task: DownloadTask) {
        loadingDialog?.dismiss()

        try {
            // This must produce the same path as downLoadVideo, which holds only while sourceName
            // is unchanged since that call.
            val fileName = "${requireContext().getExternalFilesDir("video")?.absolutePath}/${sourceName}"
            // The file reading and MediaStore writes run in a coroutine on the fragment's
            // lifecycleScope; the try/catch here wraps only the launch call.
            lifecycleScope.safeLaunch {
                // 1. 获取下载文件的输入流
                val fis = FileInputStream(fileName)

                // 2. 保存到MediaStore
                MediaStoreUtils.saveVideoToMediaStore(
                    requireContext(),
                    fis,
                    sourceName
                )

                // copyFileList2Private takes a list, so the single downloaded path is wrapped in a
                // one-element list.
                val list = mutableListOf<String>()
                list.add(fileName)
                MediaStoreUtils.copyFileList2Private(requireContext(), list, sourceName)
            }

            // This toast is shown right after the coroutine is launched, not after the copy
            // completes.
            ToastTools.show("下载成功")
        } catch (e: Exception) {
            ToastTools.show("下载失败")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }

    /**
     * 点击分享按钮
     */
    private fun onShareEvent() {
        val aiHistory = this.data ?: return
        // A form of 0 maps to CLASSIFY; every other value maps to SEARCH.
        val moduleType: ModuleType = when (aiHistory.form) {
            0 -> {
                //表示分类
                ModuleType.CLASSIFY
            }

            else -> {
                //表示搜索
                ModuleType.SEARCH
            }
        }
        // Reports the share with the source module, form id and name, and template id; the last
        // argument is null.
        VideoEventUtils.onShareEvent(
            requireContext(),
            moduleType,
            aiHistory.formId,
            aiHistory.formName,
            aiHistory.templateId,
            null
        )
    }

    /**
     * 点击下载按钮
     */
    private fun onDownloadEvent() {
        // With no history data, the method returns early and no download event is sent.
        val aiHistory = this.data ?: return
        val moduleType: ModuleType = when (aiHistory.form) {
            0 -> {
                //表示分类
                ModuleType.CLASSIFY
            }

            else -> {
                //表示搜索
                ModuleType.SEARCH
            }
        }
        VideoEventUtils.onDownloadEvent(
            requireContext(),
            moduleType,
            aiHistory.formId,
            aiHistory.formName,
            aiHistory.templateId,
            null
        )
    }
}
