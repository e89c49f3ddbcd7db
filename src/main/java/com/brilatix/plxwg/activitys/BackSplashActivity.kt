/*
 * Shows splash ads through SplashManager and drives a progress bar from SplashViewModel's
 * countdown. It passes two ad containers, a skip view and the matching AdConfigUtil flags to
 * SplashManager. The bar shows elapsed time, computed as the maximum minus the remaining
 * milliseconds posted by the timer.
 */
package com.brilatix.plxwg.activitys

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brilatix.plxwg.R
import com.brilatix.plxwg.SplashViewModel
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.SplashManager
import com.brilatix.plxwg.databinding.ActivitySplashBinding
import com.common.lib.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class BackSplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Uses AndroidViewModelFactory because SplashViewModel takes the Application in its
     * constructor.
     */
    internal val viewModel: SplashViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    /**
     * When true, updates with fewer than 100 ms remaining are dropped, so the bar stops just short
     * of full.
     */
    var hasLoadSplashAd = false

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        // 透明状态栏
        ImmersionBar.with(this).transparentBar().init()

        // 展示退出应用的首刷开屏广告
        showExitAppFirstSplashAD()

        initProgress()
    }

    /**
     * 第一次展示退出应用的开屏广告
     */
    private fun showExitAppFirstSplashAD() {
        // finish() is handed to SplashManager as a callback, and each AdConfigUtil flag is passed
        // next to its container.
        SplashManager(this, { finish() }, isShowAd = true) {  }.showSplashAd(
            AdConfigUtil.isShowBackAppFirstSplashAd(), binding.frameLayout1,  AdConfigUtil.isShowBackAppSplashAd(), binding.frameLayout2, binding.skinView
        )
    }

    /**
     * 2、加载进度条
     */
    private fun initProgress() {
        viewModel.progress.observe(this) {
            // Each update waits until the activity is resumed, so values posted while it is paused
            // are applied later.
            lifecycleScope.launchWhenResumed {
                if (hasLoadSplashAd && it < 100) return@launchWhenResumed
                // For example, 8990 ms remaining gives 9000 - 8990 = 10, so the bar fills as the
                // timer counts down.
                binding.progressBar.progress = viewModel.MAX_PROGRESS_VALUE.toInt() - it
            }
        }
        viewModel.startProgress() // 开启倒计时
    }
}
