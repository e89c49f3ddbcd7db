package com.brilatix.plxwg.modules.video_customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
import com.videoapp.maker.adapters.BaseVideoListAdapter
import com.videoapp.maker.adapters.VideoCustomizeAdapter
import com.brilatix.plxwg.databinding.FragmentVideoListBinding
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.modules.video_customize.view_model.VideoProductionViewModel
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.common.lib.BaseBindFragment
import com.common.lib.network.bean.Video
import com.ixmebex.analytics.video.ModuleType
import com.ixmebex.analytics.video.VideoEventUtils

class AEVideolListFragment : BaseBindFragment<FragmentVideoListBinding>(), AbsListView.OnScrollListener  {

    private var typeId: String = ""
    private lateinit var videoListAdapter: VideoCustomizeAdapter
    private val viewModel by viewModels<VideoProductionViewModel>()
    private var typeTitle: String = ""
    private var isSearch = false
    private var isVip = PayLogicUtils.isVip()

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_list
    }

    override fun initView() {
        super.initView()
        typeId = arguments?.getString("typeId") ?: ""
        typeTitle = arguments?.getString("typeTitle") ?: ""
        isSearch = arguments?.getBoolean("isSearch") ?: false
        binding.rvVideoList.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Ad rows marked "horizontal_ad" fill both columns of the 2-column grid. This
                    // lookup only runs during layout, after the adapter is assigned below.
                    return if (videoListAdapter.getItem(position).ad == "horizontal_ad") 2 else 1
                }
            }
        }
        videoListAdapter = VideoCustomizeAdapter(
            requireActivity(),
            viewModel.adapterData
        )
        binding.rvVideoList.adapter = videoListAdapter
        binding.rvVideoList.addOnScrollListener(onScrollChangeList)
    }

    override fun subscribeUi() {
        super.subscribeUi()
        // Later pages are appended to the rows already shown. An update whose items are all
        // present already, such as a re-delivered value after the view is recreated, changes no
        // rows.
        viewModel.videoList.observe(viewLifecycleOwner) {
            val videoList = it?.list
            // An empty or null first page shows the empty view, so in the next branch videoList is
            // non-null.
            if (viewModel.page == 1 && videoList.isNullOrEmpty()) {
                videoListAdapter.setEmptyView(getEmptyView())
            } else if (viewModel.page == 1 && !videoListAdapter.data.containsAll(videoList!!)) {
                videoListAdapter.setList(videoList)
            } else if (!videoList.isNullOrEmpty() && !videoListAdapter.data.containsAll(videoList)) {
                videoListAdapter.addData(videoList)
            }
            if (viewModel.page == 1) {
                binding.swipeRefreshLayout.finishRefresh()
            }
            // A missing totalPageCount counts as 1, so load-more ends after the first page.
            if (it == null && viewModel.page > 1) {
                viewModel.page--
                videoListAdapter.loadMoreModule.loadMoreFail()
            } else if (viewModel.page >= (it?.totalPageCount ?: 1)) {
                videoListAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                videoListAdapter.loadMoreModule.loadMoreComplete()
            }
            // Clears the guard in getData so the next page or refresh request can be sent.
            isGetData = false
        }
    }

    override fun initListener() {
        videoListAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is advanced before the request and is rolled back only if the request
            // fails.
            if (isGetData) return@setOnLoadMoreListener
            getData(typeId, ++viewModel.page)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (isGetData) {
                binding.swipeRefreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            // Resetting to page 1 makes the observer replace the list instead of appending to it.
            viewModel.page = 1
            getData(typeId, viewModel.page)
        }
        videoListAdapter.setOnItemClickListener { adapter, view, position ->
            val video = adapter.data[position] as Video
            // Ad rows ignore taps.
            if (video.ad == "horizontal_ad" || video.ad == "vertical_ad") {
                return@setOnItemClickListener
            } else {
                jumpTo(video)
                onClickEvent(video)
            }
        }
    }

    private fun jumpTo(video: Video) {
        val bundle = VideoProductionFragment.getBundle(video, typeId, typeTitle,isSearch)
        findNavController().navigate(R.id.videoSynthesis, bundle)
    }

    override fun initData() {
        // Data the view model already holds is reused, so recreating the view does not fetch the
        // page again.
        if (viewModel.videoList.value == null)
            getData(typeId, viewModel.page)
    }

    private var isGetData = false
    private fun getData(typeId: String, page: Int) {
        // Requests made while one is pending are dropped, not queued, until the observer receives
        // a result.
        if (isGetData) return
        isGetData = true
        if (isSearch) {
            viewModel.aeSearch(typeId, page)
        } else {
            viewModel.loadDataList(typeId, page)
        }
    }

    private fun getEmptyView(): View {
        return if (isSearch) {
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_search_list_empty, null)
        } else {
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_list_empty, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP status may have changed on another screen, so every row is rebound to reflect it.
        if (isVip != PayLogicUtils.isVip()) {
            isVip = PayLogicUtils.isVip()
            videoListAdapter.notifyItemRangeChanged(0, videoListAdapter.data.size)
        }
    }

    companion object {
        fun newInstance(typeId: String, typeTitle: String, isSearch: Boolean = false): AEVideolListFragment {
            return AEVideolListFragment().apply {
                // These keys must match the ones read in initView.
                arguments = Bundle().apply {
                    putString("typeId", typeId)
                    putString("typeTitle", typeTitle)
                    putBoolean("isSearch", isSearch)
                }
            }
        }
    }
    private val onScrollChangeList = object  : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 判断是否停止滚动
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Exposure is reported only when scrolling stops, for each row visible at that
                // moment.
                lifecycleScope.safeLaunch {
                    // 获取当前可见的第一个条目的下标
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val firstVisisbleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // 获取当前可见的最后一个条目的下标
                    val lastVisisbleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val adapter = recyclerView.adapter as BaseVideoListAdapter
                    for (index in firstVisisbleItemPosition..lastVisisbleItemPosition) {
                        // The first and last positions can be -1 when nothing is visible, so
                        // out-of-range indexes are skipped.
                        if (index < adapter.data.size && index >= 0) {
                            val video = adapter.data[index]
                            // Only rows with ad equal to "0" are reported.
                            if (video.ad == "0") onExposureEvent(video)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is a fragment field, so it is detached here from the view being destroyed.
        binding.rvVideoList.removeOnScrollListener(onScrollChangeList)
    }
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * 视频曝光
     */
    fun onExposureEvent(video: Video) {
        val pageType = if (isSearch) ModuleType.SEARCH else ModuleType.CLASSIFY
        VideoEventUtils.onExposureEvent(
            requireContext(),
            pageType,
            typeId,
            typeTitle,
            video.id,
            null
        )
    }
    /**
     * 视频点击
     */
    private fun onClickEvent(video: Video) {
        val pageType = if (isSearch) ModuleType.SEARCH else ModuleType.CLASSIFY
        VideoEventUtils.onClickEvent(
            requireContext(),
            pageType,
            typeId,
            typeTitle,
            video.id,
            null
        )
    }
}
