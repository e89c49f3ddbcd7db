/*
 * Shows the user's AI dubbing history for one type as a paged, two-column grid. A tap opens the
 * result screen, and a long press deletes an entry after a confirm dialog. The adapter is built
 * over the view model's adapterData, and the view model's page counter decides whether each
 * videoList emission replaces the list or is appended to it. Load-more raises the page and
 * requests again. Deletions come back through delResult, which closes the loading dialog and
 * removes the item. The listeners and observers all use historyAdapter, which is only set in
 * initView, so initView must run first.
 */
package com.brilatix.plxwg.modules.dubbing_synthesis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.FragmentHistoryBinding
import com.brilatix.plxwg.dialogs.ConfirmDialog
import com.brilatix.plxwg.fragments.AIResultFragment
import com.brilatix.plxwg.view_model.AIHistoryViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.BaseBindFragment
import com.common.lib.LoadingDialog
import com.common.lib.network.bean.AIHistory
import com.common.lib.utils.ToastTools
import com.google.android.material.imageview.ShapeableImageView

/**
 * 视频配音、音频配音记录列表
 */
class AIHistoryFragment : BaseBindFragment<FragmentHistoryBinding>() {

    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var type: String
    private val viewModel by viewModels<AIHistoryViewModel>()
    private val loadingDialog by lazy { LoadingDialog.newInstance("请稍候..") }
    /**
     * The getter inflates a new view on every read, so each empty first page gets its own view
     * with the empty text set.
     */
    private val emptyView: View
        get() {
            val view =
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_list_empty, null)
            view.findViewById<TextView>(R.id.tv_empty).text = "暂无制作记录~"
            return view
        }

    override fun getLayoutId(): Int = R.layout.fragment_history
    override fun initView() {
        // With no TYPE argument, the list falls back to video dubbing, which is "2".
        type = arguments?.getString("TYPE") ?: TYPE_VIDEO
        binding.titleBar.setText(arguments?.getString("TITLE") ?: "")

        historyAdapter = HistoryAdapter(viewModel.adapterData)
        binding.rvVideoList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvVideoList.adapter = historyAdapter
    }

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel.videoList.observe(this) {
            val data = it?.list
            // Page 1 is the first load. A null or empty list shows the empty view. Otherwise the
            // list is replaced, unless every item is already present, as when the same first page
            // is delivered again.
            if (viewModel.page == 1) {
                if (data.isNullOrEmpty()) {
                    historyAdapter.setEmptyView(emptyView)
                } else {
                    /**
                     * 是否有数据重复
                     * */
                    if (!historyAdapter.data.containsAll(data)) {
                        historyAdapter.setList(data)
                    }
                }
            } else {
                data?.let { d ->
                    /**
                     * 是否有数据重复
                     * */
                    if (!historyAdapter.data.containsAll(d))
                        historyAdapter.addData(d)
                }
            }
            // A missing totalPageCount counts as 1. For example, page 3 of 3 ends loading with
            // loadMoreEnd(false), while page 2 of 3 calls loadMoreComplete so another request can
            // fire.
            if (viewModel.page >= it?.totalPageCount ?: 1) {
                historyAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                historyAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        viewModel.delResult.observe(this) {
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            // A null result means the delete failed. Otherwise the returned history item is
            // removed from the adapter.
            if (it != null) {
                //刷新列表
                historyAdapter.remove(it)
            } else
                ToastTools.show("操作失败，请稍候重试")

        }
    }

    override fun initListener() {
        historyAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, so the observer appends the response instead
            // of replacing the list.
            viewModel.page += 1
            viewModel.getUserList(type)
        }
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val history = adapter.data[position] as AIHistory
            findNavController().navigate(
                R.id.history_to_ai_result,
                AIResultFragment.getBundle(data = history)
            )
        }
        historyAdapter.setOnItemLongClickListener { adapter, view, position ->
            //执行删除操作
            val dialog = ConfirmDialog.newInstance(tips = "是否删除该条记录？")
            dialog.setConfirmClick {
                //loading
                loadingDialog.show(dialog.childFragmentManager, "LOADING_DIALOG")
                val history = adapter.data[position] as AIHistory
                viewModel.delHistory(history)
            }
            dialog.show(childFragmentManager, "CONFIRM_DIALOG")
            true
        }
    }

    override fun initData() {
        // The list is fetched only when none has arrived yet, so coming back to this fragment
        // keeps the loaded pages.
        if (viewModel.videoList.value == null)
            viewModel.getUserList(type)
    }

    class HistoryAdapter(data: MutableList<AIHistory>) :
        BaseQuickAdapter<AIHistory, BaseViewHolder>(R.layout.item_history, data),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: AIHistory) {
            with(holder) {
                setText(R.id.actv_title, item.name)
                val img = getView<ShapeableImageView>(R.id.siv_img)
                Glide.with(img).load(item.sourcePreview()).into(img)
            }
        }

    }

    companion object {
        /**
         * 视频配音
         */
        const val TYPE_VIDEO = "2"

        /**
         * 音频配音
         */
        const val TYPE_AUDIO = "1"

        /**
         * These keys must match the ones read in initView.
         */
        fun getBundle(type: String, titleName: String): Bundle {
            return Bundle().apply {
                putString("TYPE", type)
                putString("TITLE", titleName)
            }
        }

    }

}
