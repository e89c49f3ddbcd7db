/*
 * Runs the audio home screen: a tab strip bound to a ViewPager2 whose pages come from the category
 * list loaded through DubbingSynthesisViewModel. initData asks for the categories only when the
 * LiveData holds none. subscribeUi builds the pager and tabs once a list arrives, or shows a
 * network-error toast when the value is null. A radio-button menu logs an analytics event and
 * jumps to the tab whose category name appears in the button's text, using the list that
 * setClassify caches. The search and banner clicks also log events, and search navigates to the
 * search destination.
 */
package com.brilatix.plxwg.modules.dubbing_synthesis

import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brilatix.plxwg.R
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.databinding.FragmentDubbingAudioBinding
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.modules.dubbing_synthesis.view_model.DubbingSynthesisViewModel
import com.common.lib.BaseBindFragment
import com.common.lib.network.bean.Classify
import com.common.lib.utils.ToastTools
import com.google.android.material.tabs.TabLayoutMediator
import com.ixmebex.analytics.TheoneclickAgent

class AudioHomeFragment : BaseBindFragment<FragmentDubbingAudioBinding>() {

    private val viewModel: DubbingSynthesisViewModel by viewModels()
    /**
     * Set by setClassify so selectTab can map a radio button to a tab index. It stays null until
     * the first list is delivered.
     */
    private var classifyList: List<Classify>? = null

    override fun getLayoutId(): Int = R.layout.fragment_dubbing_audio


    override fun subscribeUi() {
        // The fragment itself is the lifecycle owner. A null value is treated as a failed load, so
        // it shows the toast instead of building pages.
        viewModel.classify
            .observe(this) { it ->
                it?.let {
                    setClassify(it)
                } ?: ToastTools.show("网络错误，请稍候重试")
            }
    }

    private fun setClassify(classify: List<Classify>) {
        classifyList = classify
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        // 预加载
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // 设置页数
                return classify.size
            }

            override fun createFragment(position: Int): Fragment {
                // Each page is a list fragment built from the id and name of the category at the
                // same position, so tab order follows list order.
                return AudioVideoListFragment.newInstance(
                    classify[position].id,
                    classify[position].name
                )
            }
        }
        // Titles each tab with its category name. runCatching swallows an out-of-range position
        // instead of crashing.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            kotlin.runCatching {
                tab.text = classify[position].name
            }
        }.attach()
    }

    override fun initView() {

    }

    override fun initListener() {
        super.initListener()
        binding.tvSearch.setOnClickListener {
            TheoneclickAgent.onEvent(requireContext(), "Home_search_btn_click")
            findNavController().navigate(R.id.searchFragment)
        }
        // The analytics event is logged before the tab switch, so it is still recorded when no
        // category matches the button.
        binding.menu.rg.setOnCheckedChangeListener { group, checkedId ->
            val bTN: RadioButton? = group.findViewById(checkedId)
            clickEvent(checkedId)
            selectTab(bTN!!)
        }
        binding.banner.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "Home_banner_1_click")
        }
    }

    private fun clickEvent(checkedId: Int) {
        when(checkedId) {
            R.id.rbHot -> TheoneclickAgent.onEvent(requireContext(), "Home_voice_hot_click")
            R.id.rbCar -> TheoneclickAgent.onEvent(requireContext(), "Home_voice_car_click")
            R.id.rbNew -> TheoneclickAgent.onEvent(requireContext(), "Home_voice_new_click")
            R.id.rbBar -> TheoneclickAgent.onEvent(requireContext(), "Home_voice_bar_click")
            R.id.rbPart -> TheoneclickAgent.onEvent(requireContext(), "Home_voice_party_click")
        }
    }

    private fun selectTab(bTN: RadioButton) {
        // Picks the first category whose name is contained in the button text, for example the
        // text "Hot voices" matching the category "Hot". If nothing matches, get(0) throws and
        // runCatching drops the click, so the tab does not change. If classifyList is still null,
        // index falls back to 0. Selection is posted so it runs on the tab layout's next
        // message-queue pass.
        kotlin.runCatching {
            val title = bTN.text.toString()
            val classify = classifyList
                ?.filter {
                    title.contains(it.name)
                }
                ?.get(0)
            val index = classifyList?.indexOf(classify) ?: 0
            binding.tabLayout.run {
                post {
                    getTabAt(index)?.select()
                }
            }
        }
    }

    override fun initData() {
        // Skips the request when the view model already holds categories, for example when the
        // view is rebuilt but the view model survives.
        if (viewModel.classify.value == null) viewModel.loadClassify()
    }

    private fun showClassifyInterstitialAd() {
        // Shows the interstitial only when AdConfigUtil's classify-interstitial flag is on.
        if (AdConfigUtil.isShowClassifyInterstitialAd) {
            AdTools.showInterstitialAd(
                requireActivity(),
                "YOUR_INTERSTITIAL_AD_ID"
            )
        }
    }
}
