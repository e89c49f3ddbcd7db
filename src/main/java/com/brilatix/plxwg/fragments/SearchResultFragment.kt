/*
 * Runs a search screen where a word from the arguments fills a search box and drives two result
 * tabs in a ViewPager2. Submitting a new word from the keyboard stores it and sends it to
 * CheckTextViewModel for a text check. Only a successful check result rebuilds both tab fragments
 * with the new word; a failure shows the error message in a toast. The pager adapter keys pages by
 * fragment hash code, so rebuilt fragments replace the old ones.
 */
package com.brilatix.plxwg.fragments

import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.FragmentSearchResultBinding
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioVideoListFragment
import com.brilatix.plxwg.modules.video_customize.AEVideolListFragment
import com.brilatix.plxwg.tools.SoftKeyboardUtil
import com.brilatix.plxwg.tools.check.CheckSceneCode
import com.brilatix.plxwg.view_model.CheckTextViewModel
import com.common.lib.BaseBindFragment
import com.common.lib.utils.DensityUtil
import com.common.lib.utils.ToastTools
import com.google.android.material.tabs.TabLayoutMediator
import com.ixmebex.analytics.TheoneclickAgent

class SearchResultFragment : BaseBindFragment<FragmentSearchResultBinding>() {
    lateinit var word: String
    private val checkTextViewModel: CheckTextViewModel by viewModels()

    /**
     * Shared by the pager adapter and getFragment; the tab at position 0 gets the first label, so
     * the order of adds in getFragment must match the tab labels.
     */
    val fragments = mutableListOf<Fragment>()

    override fun initView() {
        val layoutParams = binding.editText.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height to the margin from the layout so the box sits below the
        // status bar; toInt drops any fraction.
        layoutParams.topMargin =
            (DensityUtil.getStatusBarHeightPortrait(requireContext()) + layoutParams.topMargin).toInt()
        binding.editText.layoutParams = layoutParams
        word = arguments?.getString("word") ?: ""
        binding.editText.setText(word)
        getFragment(false)

        binding.vpContent.adapter =
            object : FragmentStateAdapter(this@SearchResultFragment) {
                override fun getItemCount() = fragments.size

                override fun createFragment(position: Int) = fragments[position]

                // Items are identified by the hash code of their fragment so that replaced fragments get recreated
                override fun getItemId(position: Int): Long {
                    // Guards the indexing below when the list has just been cleared.
                    if (fragments.isEmpty()) {
                        return 0L
                    }
                    return fragments[position].hashCode().toLong()
                }

                // Must agree with getItemId: after a rebuild the old hash codes no longer match,
                // so the adapter drops the old fragments and their saved state.
                override fun containsItem(itemId: Long): Boolean {
                    return fragments.any { it.hashCode().toLong() == itemId }
                }
            }
        TabLayoutMediator(binding.tbSearch, binding.vpContent) { tab, position ->
            tab.text = if (position == 0) "视频定制" else "配音合成"
        }.attach()

        TheoneclickAgent.onEvent(requireContext(), "Search_pageview")
    }

    /**
     * With isClear false an existing list is kept, so a recreated view reuses the fragments; true
     * rebuilds both with the current word.
     */
    private fun getFragment(isClear: Boolean) {
        if (isClear) fragments.clear()
        if (fragments.isNotEmpty()) return
        fragments.add(AEVideolListFragment.newInstance(word, word, true))
        fragments.add(AudioVideoListFragment.newInstance(word, word, true))
    }

    override fun getLayoutId() = R.layout.fragment_search_result

    override fun initListener() {
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchWord(binding.editText.text.toString())
                SoftKeyboardUtil.hideSoftKeyboard(requireActivity())
                true
            } else false
        }
        binding.ivBack.setOnClickListener { findNavController().popBackStack() }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        checkResult()
    }

    private fun checkResult() {
        checkTextViewModel.textCheckResult.observe(this) { result ->
            if (result.isSuccess) {
                getFragment(true)
                // The changed range makes the adapter ask for item ids again, and the new hash
                // codes make it create the new fragments.
                binding.vpContent.adapter?.notifyItemRangeChanged(0, fragments.size)
            } else {
                ToastTools.show(result.exceptionOrNull()?.message.toString())
            }
        }
    }

    private fun checkText() {
        // Checks the stored word, so searchWord has to assign it before calling this.
        checkTextViewModel.checkText(requireContext(), word, CheckSceneCode.AE_TO_VIDEO)
    }

    private fun searchWord(word: String) {
        // Empty input only shows a toast and leaves the stored word and tabs unchanged.
        if (word.isEmpty()) {
            ToastTools.show("请输入搜索词")
            return
        }
        SoftKeyboardUtil.hideSoftKeyboard(requireActivity())
        this.word = word
        checkText()
    }
}
