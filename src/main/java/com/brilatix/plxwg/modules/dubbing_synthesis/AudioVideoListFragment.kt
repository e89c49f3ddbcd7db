package com.brilatix.plxwg.modules.dubbing_synthesis

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.plxwg.R
import com.videoapp.maker.adapters.BaseVideoListAdapter
import com.videoapp.maker.adapters.DubbingSynthesisAdapter
import com.brilatix.plxwg.databinding.FragmentVideoListBinding
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.modules.dubbing_synthesis.view_model.DubbingSynthesisViewModel
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.common.lib.BaseBindFragment
import com.common.lib.network.bean.Video
import com.ixmebex.analytics.video.ModuleType
import com.ixmebex.analytics.video.VideoEventUtils

class AudioVideoListFragment : BaseBindFragment<FragmentVideoListBinding>() {

    companion object {

        fun newInstance(typeId: String, typeTitle: String, isSearch: Boolean = false): AudioVideoListFragment {
            val bundle = Bundle()
            bundle.putString("typeId", typeId)
            bundle.putString("typeTitle", typeTitle)
            bundle.putBoolean("isSearch", isSearch)

            val fragment = AudioVideoListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var dubbingSynthesis: DubbingSynthesisAdapter
    private val viewModel: DubbingSynthesisViewModel by viewModels()

    private var typeId = ""
    private var typeTitle = ""
    private var isSearch = false
    var isGetData = false
    private var isVip = PayLogicUtils.isVip()

    private val onScrollChangeList = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 滚动停止后上报可见条目的曝光
                    lifecycleScope.safeLaunch {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        // 获取第一个可见view的位置
                        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // 获取最后一个可见view的位置
                        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                        val adapter: BaseVideoListAdapter = recyclerView.adapter as BaseVideoListAdapter
                        for (index in firstItemPosition..lastItemPosition) {
                            // The visible positions can be -1 when nothing is shown, or point past
                            // the data at the load-more footer, so only indexes inside the data
                            // list are reported.
                            if(index <adapter.data.size && index >=0) {
                                val item: Video = adapter.data[index]
                                // Only items whose ad field is "0" get an exposure event. Ad cells
                                // are skipped.
                                if(item.ad =="0") {
                                    onExposureEvent(item)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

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
                    // Horizontal ads span both columns of the 2-column grid; every other item
                    // takes one. This reads the adapter assigned below, which is in place before
                    // the first layout asks for a span size.
                    return if (dubbingSynthesis.getItem(position).ad == "horizontal_ad") 2 else 1
                }

            }
        }
        dubbingSynthesis = DubbingSynthesisAdapter(requireActivity(), viewModel.adapterData)
        binding.rvVideoList.adapter = dubbingSynthesis
        binding.rvVideoList.addOnScrollListener(onScrollChangeList)
    }

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel.videoList.observe(viewLifecycleOwner) {
            val list: List<Video>? = it?.list
            if (viewModel.page == 1 && (list == null || list.isEmpty())) {
                dubbingSynthesis.setEmptyView(getEmptyView())
            } else {
                // list!! is only evaluated on page 1, where the check above has already ruled out
                // a null or empty list. The containsAll check keeps a redelivered result from
                // being set or appended twice.
                if (viewModel.page == 1 && !dubbingSynthesis.data.containsAll(list!!)) {
                    dubbingSynthesis.setList(list)
                } else if (list != null && list.isNotEmpty() && !dubbingSynthesis.data.containsAll(list)) {
                    dubbingSynthesis.addData(list)
                }
            }

            if (viewModel.page == 1) {
                binding.swipeRefreshLayout.finishRefresh()
            }

            // A failed later page is rolled back and can be asked for again. A missing
            // totalPageCount counts as 1, so loading more stops after the first page.
            if (it == null && viewModel.page > 1) {
                viewModel.page--
                dubbingSynthesis.loadMoreModule.loadMoreFail()
            } else if (viewModel.page >= (it?.totalPageCount ?: 1)) {
                dubbingSynthesis.loadMoreModule.loadMoreEnd()
            } else {
                dubbingSynthesis.loadMoreModule.loadMoreComplete()
            }
            isGetData = false
        }
    }

    override fun initListener() {
        dubbingSynthesis.loadMoreModule.setOnLoadMoreListener {
            if (!isGetData) getData(typeId, ++viewModel.page)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (isGetData) {
                binding.swipeRefreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            // Page is reset before the request, so the observer treats the result as page 1: it
            // replaces the list and ends the refresh.
            viewModel.page = 1
            getData(typeId, 1)
        }
        dubbingSynthesis.setOnItemClickListener { adapter, _, position ->
            adapter.data[position].let {
                val video = it as Video
                if (video.ad != "horizontal_ad" && video.ad != "vertical_ad") {
                    jumpTo(video)
                    onClickEvent(video)
                }
            }
        }
    }

    override fun initData() {
        // Fetching only when there is no value yet means a recreated view reuses the data the
        // ViewModel already holds.
        if(viewModel.videoList.value==null){
            getData(typeId, viewModel.page)
        }
    }

    private fun jumpTo(video: Video) {
        val bundle = AudioInToVideoFragment.getBundle(video, typeId, typeTitle, isSearch)
        findNavController().navigate(R.id.audioSynthesis, bundle)
    }

    private fun getData(typeId: String, page: Int) {
        // Only one request runs at a time. A refresh or load-more that arrives while one is in
        // flight is dropped. The observer clears the flag when the result arrives.
        if (isGetData) return
        isGetData = true
        if (isSearch) {
            viewModel.audioSearch(typeId, page)
        } else {
            viewModel.loadVideoList(typeId, page)
        }
    }

    private fun getEmptyView() = let {
        if (isSearch) {
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_search_list_empty, null)
        } else {
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_list_empty, null)

        }
    }

    override fun onResume() {
        super.onResume()
        // VIP status was read when the fragment was created. If it has changed, every item is
        // rebound.
        if (isVip != PayLogicUtils.isVip()) {
            isVip = PayLogicUtils.isVip()
            dubbingSynthesis.notifyItemRangeChanged(0, dubbingSynthesis.data.size)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener object belongs to the fragment, not the view, so it is detached here before
        // the view is dropped.
        binding.rvVideoList.removeOnScrollListener(onScrollChangeList)
    }

    internal fun onExposureEvent(video: Video) {
        VideoEventUtils.onExposureEvent(requireContext(), if (isSearch) ModuleType.SEARCH else ModuleType.CLASSIFY, typeId, typeTitle, video.id, null)
    }

    private fun onClickEvent(video: Video) {
        VideoEventUtils.onClickEvent(requireContext(), if (isSearch) ModuleType.SEARCH else ModuleType.CLASSIFY, typeId, typeTitle, video.id, null)
    }

}
