/*
 * Chooses from two switches which splash ads to run, each through its own SplashAdHelper observing
 * the activity, and calls block when the last one ends. The second ad may be requested while the
 * first is still showing. For that reason isShowedFirstSplashAd, requestSecond and
 * preRequestSecondSuccess decide whether a loaded second ad is shown at once or waits for the
 * first to finish. Each entry point returns early once the activity is destroyed or finishing, and
 * noWork runs when the first ad hands over to the second.
 */
package com.brilatix.plxwg.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.torrivio.sdk.style.listeners.OnAdRequestListener

/**
 * Shows up to two splash ads in a chain and then calls block. If the activity is finishing, it
 * returns without calling block.
 */
class SplashManager(
    val activity: FragmentActivity,
    val block: () -> Unit,
    val isShowAd: Boolean = false,
    val isExitAppMode: Boolean = false,
    val noWork: (() -> Unit)? = null
) {

    /**
     * Read by the second ad's request callbacks, which show the ad or call block only when this is
     * true.
     */
    var isShowedFirstSplashAd = false

    /**
     * 请求过第二个开屏广告
     */
    private var requestSecond = false

    /**
     * 预加载是否成功
     */
    private var preRequestSecondSuccess = false

    /**
     * The first switch wins. With only the second switch on, isShowedFirstSplashAd is set so the
     * second ad shows as soon as it loads; with both off, block runs at once.
     */
    fun showSplashAd(
        isShowFirst: Boolean, containerFirst: FrameLayout,
        isShowSecond: Boolean, containerSecond: FrameLayout,
        viewSkip: View
    ) {

        if (isFinishing(activity)) {
            return
        }

        when {

            isShowFirst -> {
                Log.e("开屏广告管理", "开始请求第一开屏广告")
                showFirstSplashAd(containerFirst, isShowSecond, containerSecond, viewSkip)
            }

            isShowSecond -> {
                Log.e("开屏广告管理", "在第一开屏广告关闭的情况下 开始请求第二开屏广告")
                isShowedFirstSplashAd = true
                showSecondSplashAd(containerSecond)
            }

            else -> {
                block.invoke()
            }
        }
    }

    private fun showFirstSplashAd(
        container: FrameLayout,
        isShowSecond: Boolean,
        containerSecond: FrameLayout,
        viewSkip: View
    ) {

        if (isFinishing(activity)) {
            return
        }

        //正常开屏广告
        val splashAdHelper = SplashAdHelper()
        splashAdHelper.registerLifecycleObserver(activity)
        splashAdHelper.setOnSplashAdFinishListener(object : SplashAdHelper.OnSplashAdFinishListener {
            override fun onAdFinish() {
                Log.e("开屏广告管理", "第一开屏广告 展示完成")
                isShowedFirstSplashAd = true
                when {
                    isShowSecond -> {
                        //第二开屏广告开关为打开
                        noWork?.invoke()
                        // Hides the first container before the second ad starts.
                        container.visibility = View.GONE
                        Log.e("开屏广告管理", "第一开屏广告 展示完成 第二开屏广告开关为打开，请求或展示第二开屏广告")
                        showSecondSplashAd(containerSecond)
                    }
                    else -> {
                        Log.e("开屏广告管理", "第一开屏广告 展示完成 第二开屏广告开关为关闭，执行回调")
                        block.invoke()
                    }
                }
            }

            override fun onAdLoAD() {
                Log.e("开屏广告管理", "第一开屏广告 请求中")
                // Starts the second request as soon as the first ad has loaded. If the second ad
                // loads before the first ends, onAdLoaded only records preRequestSecondSuccess,
                // and the later onAdFinish call shows it through the preloaded branch.
                if (isShowSecond) {
                    Log.e("开屏广告管理", "第一开屏广告 请求中 在第一个开屏广告请求过程中请求开屏广告二")
                    showSecondSplashAd(containerSecond)
                }
            }
        })
        val first = splashAdHelper.loadSplashAd(activity, getFirstSplashAd())
        // When the setting hides the first ad's own skip button, viewSkip is passed to
        // setCustomSkipView instead.
        if (!AdConfigUtil.isShowFirstSplashADSkipBtn()) {
            first.setCustomSkipView(viewSkip)
        }
        splashAdHelper.showSplashAd(activity, first, container)
    }

    private fun showSecondSplashAd(container: FrameLayout) {

        if (isFinishing(activity)) {
            return
        }

        // Blocks a second request while one is outstanding. If the first ad finishes meanwhile,
        // onAdLoaded or onAdLoadFail below sees isShowedFirstSplashAd as true and shows the ad or
        // calls block.
        if (requestSecond) {
            Log.e(
                "开屏广告管理",
                "正在预加载第二开屏广告了。这里不用重复调用。保证 isShowedFirstSplashAd 为true  $isShowedFirstSplashAd"
            )
            return
        }
        requestSecond = true
        val adHelper = SplashAdHelper()
        adHelper.registerLifecycleObserver(activity)
        adHelper.setOnSplashAdFinishListener(object : SplashAdHelper.OnSplashAdFinishListener {
            override fun onAdFinish() {
                Log.e("开屏广告管理", "showSecondSplashAd onAdFinish")
                block.invoke()
            }

            override fun onAdLoAD() {
                //展示出来
                Log.e("开屏广告管理", "showSecondSplashAd onAdLoAD")
            }
        })
        // A preload succeeded earlier, so a new ad object for the same id goes through
        // showSplashAd rather than requestSplashAd.
        if (preRequestSecondSuccess) {
            //预加载成功，直接展示
            Log.e(
                "开屏广告管理",
                "预加载第二开屏广告成功了，并且第一开屏广告展示完了。这里直接展示第二开屏广告"
            )
            adHelper.showSplashAd(
                activity,
                adHelper.loadSplashAd(activity, getSecondSplashAd()),
                container
            )
        } else {
            //未预加载成功，请求
            adHelper.requestSplashAd(
                activity,
                adHelper.loadSplashAd(activity, getSecondSplashAd()),
                object : OnAdRequestListener {
                    override fun onAdLoaded() {
                        //预加载完成
                        Log.e("开屏广告管理", "onAdLoaded")
                        // Clearing requestSecond lets the later call from the first ad's
                        // onAdFinish pass the guard and reach the preloaded branch.
                        requestSecond = false
                        preRequestSecondSuccess = true
                        if (isShowedFirstSplashAd) {
                            //预加载成功并且第一个开屏广告展示过了
                            Log.e(
                                "开屏广告管理",
                                "第一开屏广告 关闭 或 展示完成  第二开屏广告预加载成功 直接展示第二开屏广告"
                            )
                            adHelper.showSplashAd(
                                activity,
                                adHelper.loadSplashAd(activity, getSecondSplashAd()),
                                container
                            )
                        }
                    }

                    override fun onAdLoadFail(code: Int, msg: String?) {
                        // If the first ad is still on screen, nothing else happens now. Its
                        // onAdFinish later calls showSecondSplashAd, which finds both flags false
                        // and sends a fresh request.
                        requestSecond = false
                        if (isShowedFirstSplashAd) {
                            Log.e("开屏广告管理", "第二开屏广告预加载失败,并且第一开屏广告已经展示完成，直接调用回调")
                            block.invoke()
                        }
                        //预加载失败
                        Log.e("开屏广告管理", "onAdLoadFail")
                    }
                }
            )
        }
    }

    private fun isFinishing(activity: Activity?): Boolean {
        // A null, destroyed or finishing activity counts as finishing, so no ad work starts on it.
        return activity == null || activity.isDestroyed || activity.isFinishing
    }

    private fun getFirstSplashAd(): String {
        return "c78c8e05b642b081"
    }

    private fun getSecondSplashAd(): String {
        return "ccef32540227012f"
    }
}
