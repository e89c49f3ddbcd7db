/*
 * Shows tabbed video categories. Once the ViewModel's classify list arrives, it builds a
 * ViewPager2 with one list fragment per category and labels the TabLayout tabs with the category
 * names. initData asks for the list only when none is held. The observer builds the pages, or
 * shows an error toast when the value is null. Menu radio buttons log an analytics event and jump
 * to the tab whose name appears in the button text; this needs classifyList, which setClassify
 * stores.
 */
package com.brilatix.plxwg.modules.video_customize

import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brilatix.plxwg.R
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.databinding.FragmentVideoCustomizeBinding
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.modules.video_customize.view_model.VideoProductionViewModel
import com.common.lib.BaseBindFragment
import com.common.lib.network.bean.Classify
import com.common.lib.utils.ToastTools
import com.google.android.material.tabs.TabLayoutMediator
import com.ixmebex.analytics.TheoneclickAgent

class AEHomeFragment : BaseBindFragment<FragmentVideoCustomizeBinding>() {
    private val viewModel: VideoProductionViewModel by viewModels()
    /**
     * Stays null until the first non-null classify value arrives, and selectTab reads it.
     */
    private var classifyList: List<Classify>? = null

    override fun subscribeUi() {
        viewModel.classify.observe(this) { classify: List<Classify>? ->
            if (classify != null) {
                setClassify(classify)
            } else {
                ToastTools.show("网络错误，请稍候重试")
            }

        }
    }

    private fun setClassify(classify: List<Classify>) {
        // Stored so that selectTab can map button text to a tab index later.
        classifyList = classify
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        // Each page is created on demand from the category at its position, passing that
        // category's id and name.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = classify.size

            override fun createFragment(position: Int): Fragment {
                return AEVideolListFragment.newInstance(
                    classify[position].id,
                    classify[position].name
                )
            }

        }
        // Keeps two pages on each side of the current one created.
        binding.viewPager2.offscreenPageLimit = 2
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            try {
                tab.text = classify[position].name
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.attach()
    }

    // Selects the tab of the first classify whose name is contained in the button text
    private fun selectTab(radioButton: RadioButton) {
        runCatching {
            radioButton.text.toString().let {
                // If classifyList is null the position falls back to 0. For text "Hot videos" and
                // names ["New", "Hot"], the filter keeps "Hot" and indexOf gives 1. If no name
                // matches, filter[0] throws and runCatching drops it, so no tab is selected.
                val tabPosition =
                    classifyList?.filter { item -> it.contains(item.name) }
                        ?.let { filter -> classifyList?.indexOf(filter[0]) } ?: 0
                // Posted so the selection runs after the pending work on the tab layout's message
                // queue.
                binding.tabLayout.post {
                    binding.tabLayout.getTabAt(tabPosition)?.select()
                }
            }
        }
    }
    
    override fun initView() {
    }

    override fun initListener() {
        super.initListener()

        binding.tvSearch.setOnClickListener {
            TheoneclickAgent.onEvent(requireContext(), "Home_search_btn_click")
            findNavController().navigate(R.id.searchFragment)
        }
        binding.menu.rg.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<RadioButton>(checkedId)
            // Logs the event before switching tabs.
            clickEvent(checkedId)
            selectTab(rb!!)
        }
        binding.banner.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "Home_banner_2_click")
        }
    }

    private fun clickEvent(checkedId: Int) {
        // Ids not listed here log nothing.
        when (checkedId) {
            R.id.rbBar -> TheoneclickAgent.onEvent(requireContext(), "Video_bar_click")
            R.id.rbCar -> TheoneclickAgent.onEvent(requireContext(), "Video_car_click")
            R.id.rbHot -> TheoneclickAgent.onEvent(requireContext(), "Video_hot_click")
            R.id.rbNew -> TheoneclickAgent.onEvent(requireContext(), "Video_new_click")
            R.id.rbPart -> TheoneclickAgent.onEvent(requireContext(), "Video_party_click")
        }
    }

    override fun initData() {
        // Skips the request when a value is already held, so data already loaded is reused.
        if (viewModel.classify.value == null) {
            viewModel.loadClassify()
        }
    }

    private fun showClassifyInterstitialAd() {
        if (AdConfigUtil.isShowClassifyInterstitialAd()) {
            AdTools.showInterstitialAd(requireActivity(), "YOUR_INTERSTITIAL_AD_ID")
        }
    }

    override fun getLayoutId() = R.layout.fragment_video_customize
}
