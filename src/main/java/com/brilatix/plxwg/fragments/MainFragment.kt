/*
 * Hosts a three-page ViewPager whose tabs are switched by the bottom buttons, and shows a VIP
 * banner that links into a login-then-pay flow. initView must run getFragments before it
 * configures the pager, because both the page count and the offscreen limit come from that list.
 * Every tab change through the radio group may show an interstitial ad. The back key opens an exit
 * confirmation, and confirming it plays an exit splash ad before the process ends. Payment results
 * arrive through payViewModel.payResult and are reported as toasts.
 */
package com.brilatix.plxwg.fragments

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.MemberActivity
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.ads.SplashManager
import com.brilatix.plxwg.databinding.FragmentMainBinding
import com.brilatix.plxwg.dialogs.ConfirmDialog
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.ext.nVisibility
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.ext.visible
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioHomeFragment
import com.brilatix.plxwg.modules.video_customize.AEHomeFragment
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.brilatix.plxwg.paylogic.toLoginPage
import com.brilatix.plxwg.paylogic.toPayPage
import com.brilatix.plxwg.view_model.PayViewModel
import com.common.lib.BaseBindFragment
import com.common.lib.utils.ToastTools
import com.gyf.immersionbar.ImmersionBar
import com.ixmebex.analytics.TheoneclickAgent
import kotlin.system.exitProcess

class MainFragment : BaseBindFragment<FragmentMainBinding>() {

    /**
     * Built once by getFragments; the pager adapter reads its size and entries directly, so the
     * list order fixes which page each tab index shows.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val payViewModel: PayViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentBar()
            .navigationBarEnable(false)
            .init()
        onBack()
        getFragments()

        // With three pages this gives a limit of 2, so both neighbours of any page stay in memory
        // and switching tabs never rebuilds a page.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }

        binding.btnIndex.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "Navigation_video_click")
            // Passing false switches pages without the scroll animation; index 0 is the first
            // fragment added in getFragments.
            binding.viewPager.setCurrentItem(0, false)
        }

        binding.btnPhone.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "Navigation_voice_click")
            binding.viewPager.setCurrentItem(1, false)
        }

        binding.btnMine.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "Navigation_me_click")
            binding.viewPager.setCurrentItem(2, false)
        }


        TheoneclickAgent.onEvent(requireContext(), "Home_pageview")

        setVipTip()
    }

    override fun initListener() {

        // Fires on every checked-button change in the group, so each tab switch asks
        // showMainTabInterstitialAd whether to show an ad.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            showMainTabInterstitialAd()
        }

        binding.inVip.btnGo.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "Home_vip_term_click")
            toPay()
        }

    }

    override fun subscribeUi() {
        super.subscribeUi()
        payViewModel.payResult.observe(this) {
            if (it) {
                // payResult is set by payViewModel after createWxPayOrder in toPay; true shows the
                // success toast and false the failure toast.
                ToastTools.show("支付成功~")
            } else {
                ToastTools.show("支付失败~")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the banner hides once needShowHomeVipTip turns false,
        // for example after returning from a payment page.
        setVipTip()
    }

    private fun setVipTip() {
        binding.inVip.root.nVisibility(PayLogicUtils.needShowHomeVipTip())
    }

    private fun setRadioButtonDrawableTop(rbBtn: RadioButton, resId: Int) {
        val drawable: Drawable? = ResourcesCompat.getDrawable(
            resources, resId, null
        )
        var rect: Rect? = null;
        if (drawable != null) {
            rect = Rect(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            drawable.bounds = rect
        }
        rbBtn.setCompoundDrawables(null, drawable, null, null);
    }


    private fun getFragments() {
        // Guards against adding the pages a second time if initView runs again while this fragment
        // instance keeps its list.
        if (fragments.isNotEmpty()) {
            return
        }
        //添加音频合成主窗口
        fragments.add(AudioHomeFragment())
        //添加视频合成主窗口
        fragments.add(AEHomeFragment())
        fragments.add(MineFragment())
    }


    /**
     * 显示main页面切换插屏广告
     */
    private fun showMainTabInterstitialAd() {
        // The ad is shown only when the remote ad config allows it; otherwise tab switching has no
        // side effect.
        if (AdConfigUtil.isShowMainTabInterstitialAd()) {
            AdTools.showInterstitialAd(requireActivity(), "MAIN_TAB_INTERSTITIAL_AD_ID")
        }
    }


    private fun onBack() {

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started. It is enabled from the start and so takes every back press
        // instead of the default finish.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    TheoneclickAgent.onEvent(requireActivity(), "Quit_app_pageview")
                    val dialog = ConfirmDialog.newInstance("确认要退出APP吗？")
                    dialog.setConfirmClick {
                        TheoneclickAgent.onEvent(dialog.requireActivity(), "Quit_app_confirm_click")
                        showExitAppSplashAD()
                    }
                    dialog.setCloseClick {
                        TheoneclickAgent.onEvent(dialog.requireActivity(), "Quit_app_close_click")
                    }
                    dialog.setCancleClick {
                        TheoneclickAgent.onEvent(dialog.requireActivity(), "Quit_app_cancel_click")
                    }
                    // The cancel and close handlers only log events, so dismissing the dialog
                    // leaves the app running.
                    dialog.show(childFragmentManager, "退出弹窗")
                }
            })
    }

    fun showExitAppSplashAD() {

        // The first lambda ends the process with status 0 when SplashManager invokes it. The exit
        // is therefore deferred until the splash flow calls back.
        SplashManager(requireActivity(), {
            exitProcess(0)
        }, isExitAppMode = true, noWork = {}).let {
            // The splash overlay must be visible before showSplashAd places ads into container1
            // and container2.
            binding.clSplashAd.visible()
            it.showSplashAd(
                AdConfigUtil.isShowExitAppFirstSplashAd(),
                binding.container1,
                AdConfigUtil.isShowExitAppSplashAd(),
                binding.container2,
                binding.skinView
            )
        }

    }

    private fun toPay() {
        lifecycleScope.safeLaunch {
            // In direct-payment mode the user must be logged in first; otherwise the member page
            // handles login and purchase itself.
            if (PayLogicUtils.isHomeVipDirectPayment()) {
                toLoginPage { loginSuccess ->
                    if (loginSuccess) {
                        // An already-VIP user gets a toast instead of a second order.
                        if (PayLogicUtils.isVip()) {
                            ToastTools.show("你已经是Vip了~")
                        } else {
                            // The outcome is delivered asynchronously through payResult, which
                            // subscribeUi observes.
                            payViewModel.createWxPayOrder(
                                requireActivity(),
                                PayLogicUtils.homeGoodsId(),
                                "1"
                            )
                        }
                    }
                }
            } else {
                toPayPage(MemberActivity.ENTER_MINE) {

                }
            }
        }
    }
}
