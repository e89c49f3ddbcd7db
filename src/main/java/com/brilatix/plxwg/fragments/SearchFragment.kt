/*
 * Runs the search screen: it lists hot search words fetched from the network and the saved search
 * history, and turns a tapped word, a tapped history entry or the keyboard search action into one
 * search request. Every request goes through searchWord, which stores the term in the word field
 * and asks CheckTextViewModel to check it. The observer set up in checkResult reads that same
 * field when the check finishes. On success it saves the term to history and navigates to the
 * result screen, and on failure it shows a toast. History is reloaded on every resume.
 */
package com.brilatix.plxwg.fragments

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brilatix.plxwg.R
import com.videoapp.maker.adapters.SearchHistoryAdapter
import com.videoapp.maker.adapters.SearchWordAdapter
import com.brilatix.plxwg.databinding.FragmentSearchBinding
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.ext.gone
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.ext.visible
import com.brilatix.plxwg.fragments.view_model.SearchViewModel
import com.brilatix.plxwg.tools.SoftKeyboardUtil
import com.brilatix.plxwg.tools.check.CheckSceneCode
import com.brilatix.plxwg.view_model.CheckTextViewModel
import com.common.lib.BaseBindFragment
import com.common.lib.LoadingDialog
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.SearchHotBean
import com.common.lib.utils.DensityUtil
import com.common.lib.utils.ToastTools
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.ad.DNativeLtAd
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import me.jessyan.autosize.AutoSizeConfig

class SearchFragment : BaseBindFragment<FragmentSearchBinding>() {
    private val checkTextViewModel by viewModels<CheckTextViewModel>()
    private val searchViewModel by viewModels<SearchViewModel>()
    internal val searchWordAdapter = SearchWordAdapter()
    private val searchHistoryAdapter = SearchHistoryAdapter()
    private val dNativeLtAd:DNativeLtAd by lazy {
        // 创建NativeLt对象
        val width = AutoSizeConfig.getInstance().screenWidth / AutoSizeConfig.getInstance().initDensity / 360f * 340f
        val dNativeLtAd = TorriVioService.nativeLtAd("2846a74d80b2f902")
        dNativeLtAd.bindLifecycle(lifecycle)
        dNativeLtAd.setAdSize(width, 0f)
        dNativeLtAd
    }
    private  var loading: LoadingDialog? = null
    private fun showBaseLoading() {
        // Creates the dialog only once and reuses it, so repeated searches show the same instance
        // under the "Loading" tag.
        if (loading == null) {
            loading = LoadingDialog.newInstance("加载中...")
        }
        loading?.show(childFragmentManager, "Loading")
    }
    private fun dismissBaseLoading() {
        loading?.dismiss()
    }
    override fun initView() {
        val params = binding.editText.layoutParams as ConstraintLayout.LayoutParams

        // Adds the status bar height to the existing top margin so the field sits below the status
        // bar; the sum is truncated by toInt.
        params.topMargin = (DensityUtil.getStatusBarHeightPortrait(requireContext()) + params.topMargin).toInt()
        binding.editText.layoutParams = params
        binding.recyclerView.run {
            // Row direction with wrapping lets word chips flow onto new lines as a row fills; the
            // history list uses the same setup.
            val manager = FlexboxLayoutManager(requireContext()).apply {
                this.flexDirection = FlexDirection.ROW
                this.flexWrap = FlexWrap.WRAP
                this.alignItems = AlignItems.STRETCH
            }
            layoutManager = manager
        }
        binding.recyclerView.adapter = searchWordAdapter

        binding.rvHistory.run {
            val manager = FlexboxLayoutManager(requireContext()).apply {
                this.flexDirection = FlexDirection.ROW
                this.flexWrap = FlexWrap.WRAP
                this.alignItems = AlignItems.STRETCH
            }
            layoutManager = manager
        }
        binding.rvHistory.adapter = searchHistoryAdapter
        binding.editText.requestFocus()
        getSearchHotWord()
    }

    override fun initData() {
        super.initData()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so history saved by putHistory just before navigating shows up
        // when the user comes back.
        searchViewModel.loadHistoryList()
    }


    override fun initListener() {
        searchWordAdapter.setOnItemClickListener { adapter, view, i ->
            val searchHotBean: SearchHotBean = adapter.getItem(i) as SearchHotBean
            searchWord(searchHotBean.name.toString())
        }
        searchHistoryAdapter.setOnItemClickListener { adapter, view, i ->
            searchWord(searchHistoryAdapter.getItem(i))
        }
        // Only the search action triggers a search. Returning false leaves the event unconsumed,
        // so default editor handling still runs.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchWord(binding.editText.text.toString())
            }
            false
        }
        binding.ivBack.setOnClickListener{
            findNavController().popBackStack()
        }
        binding.ivDelete.clickDelay{
            searchViewModel.clearHistory()
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        checkResult()
        // On success, the group is hidden for an empty list and shown otherwise, and the adapter
        // gets a copy. On failure, the group is hidden and the adapter keeps its old items.
        searchViewModel.historyList.observe(this, { result ->
            if (result.isSuccess) {
                val data = result.getOrThrow()
                if (data.isEmpty()) {
                    binding.historyGroup.gone()
                } else {
                    binding.historyGroup.visible()
                }
                searchHistoryAdapter.setList(data.toList())
            }
            result.exceptionOrNull()?.let {
                binding.historyGroup.gone()
            }
        })
    }

    /**
     * 检测
     */
    private fun checkResult() {

        // Uses the word field as it stands when the result arrives, which is the last term passed
        // to searchWord. The loading dialog is dismissed on both outcomes.
        checkTextViewModel.textCheckResult.observe(this, { result ->
            dismissBaseLoading()
            if (result.isSuccess) {
                searchViewModel.putHistory(word)
                val data = Bundle().apply {
                    putString("word", word)
                }
                findNavController().navigate(R.id.action_home_to_search_result, data)
            }else{
                ToastTools.show(result.exceptionOrNull()?.message.toString())
            }
        })
    }




    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    /**
     * The last submitted search term. It starts empty and is only set by searchWord after the
     * empty check, and checkText and the result observer both read it.
     */
    private var word: String = ""
    private fun checkText() {
        checkTextViewModel.checkText(requireContext(), word, CheckSceneCode.AE_TO_VIDEO)
    }

    private fun searchWord(word: String) {
        // Only an exactly empty string is rejected; a term of spaces passes through to the check.
        if (word.isEmpty()) {
            ToastTools.show("请输入搜索词")
            return
        }
        showBaseLoading()
        // Must be stored before checkText, which reads the field rather than taking a parameter.
        this.word = word
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity())
        checkText()
    }

    private fun getSearchHotWord() {
        lifecycleScope.safeLaunch {
            flow {
                // Request failures are caught here and only printed, so nothing is emitted and the
                // hot word list keeps its current items. The catch below swallows any other
                // upstream error.
                try {
                    val hotWord = NetworkRepository.getInstance().serviceApi.hotSearch()
                    emit(hotWord)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.catch {}.collect { result ->
                searchWordAdapter.setList(result.data)
            }
        }
    }

}
