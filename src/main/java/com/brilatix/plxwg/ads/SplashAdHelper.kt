/*
 * Configures a splash ad object, then either shows it or only requests it, and turns the ad SDK's
 * event callbacks into calls on one OnSplashAdFinishListener. registerLifecycleObserver must run
 * first, because showSplashAd and requestSplashAd throw otherwise. The SDK callbacks and the
 * lifecycle methods share the flags below. A click followed by a later ON_RESUME ends the splash,
 * while canOver, adSkip and the click flag decide whether the end of the countdown may still call
 * onAdFinish.
 */
package com.brilatix.plxwg.ads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.ad.DSplashAd
import com.torrivio.sdk.style.listeners.OnAdRequestListener
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener
import me.jessyan.autosize.AutoSizeConfig

/**
 * Observes the host lifecycle so a clicked ad can end the splash when the page becomes visible
 * again. The click is cleared once its return is handled; the other flags are never reset, so each
 * ad gets its own instance.
 */
class SplashAdHelper : LifecycleObserver {
    /**
     * Set by onAdClick and cleared by the next onResume; while it is set, onAdTimeOver does not
     * finish.
     */
    private var splashAdIsClicked: Boolean = false
    /**
     * True from ON_RESUME until ON_PAUSE; the delayed check after a click reads it to see whether
     * this page is still in front.
     */
    private var isResumed: Boolean = false
    /**
     * Lets onAdTimeOver finish only after a load failure, show, close or click; onAdTimeOver and
     * the post-click onResume both clear it, so the countdown cannot end the splash a second time
     * through this path.
     */
    private var canOver: Boolean = false
    /**
     * Set on close; the close has already called onAdFinish, so a later end of the countdown is
     * ignored.
     */
    private var adSkip: Boolean = false
    private var registerLifecycleObserver = false
    private var onSplashAdFinishListener: OnSplashAdFinishListener? = null
    fun registerLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        registerLifecycleObserver = true
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Splash正常结束之后要执行的，具体逻辑看实现类
     */
    interface OnSplashAdFinishListener {
        /**
         * Called on load failure, close, end of the countdown, return after a click, or an
         * exception while showing.
         */
        fun onAdFinish()
        fun onAdLoAD()
    }

    fun setOnSplashAdFinishListener(
        listener: OnSplashAdFinishListener
    ) {
        this.onSplashAdFinishListener = listener
    }

    /**
     * 正常开屏广告
     */
    fun showSplashAd(activity: Activity, mDSplashAd: DSplashAd, viewGroup: FrameLayout) {
        if (!registerLifecycleObserver) {
            throw RuntimeException("得先注册生命周期监听者：registerLifecycleObserver(lifecycleOwner: LifecycleOwner)")
        }

        try {

            Log.i("欢迎页帮助", "loadadstart")
            // The skip time is 4000 ms, and the timeout comes from the remote setting
            // splashAdTimeOut, defaulting to "5000". A non-numeric value makes toInt throw, and
            // the catch below turns that into onAdFinish.
            mDSplashAd.setSkipTime(4000).setTimeOut(
                AdInfoVos.getInstance().getAdInfoValue("splashAdTimeOut", "5000").toInt()
            ).showAd(activity, viewGroup, object : OnSplashAdEventListener {
                override fun onAdShowLoaded() {
                    Log.i("欢迎页帮助", "onAdShowLoaded")
                    onSplashAdFinishListener?.onAdLoAD()
                }

                override fun onAdShowLoadFail(code: Int, msg: String?) {
                    canOver = true
                    Log.i("欢迎页帮助", "欢迎页开屏广告错误： code= $code\tmsg= $msg")
                    Log.i("欢迎页帮助", "onAdShowLoadFail()：：：onAdFinish()")

                    onSplashAdFinishListener?.onAdFinish()
                }

                override fun onAdTimeOver() {
                    //倒计时结束,如果已经跳转过页面话不需要再finish
                    //如果已经点击开屏广告也不需要再finish
                    if (!splashAdIsClicked && !adSkip && canOver) {
                        canOver = false
                        Log.i("欢迎页帮助", "onAdTimeOver()：：：onAdFinish()")
                        onSplashAdFinishListener?.onAdFinish()

                    }
                }

                override fun onAdShow() {
                    canOver = true
                    viewGroup.setBackgroundColor(Color.WHITE)
                    Log.i("欢迎页帮助", "广告展示出来了")
                }

                override fun onAdClose() {
                    canOver = true
                    adSkip = true
                    Log.i("欢迎页帮助", "onAdClose()：：：onAdFinish()")
                    onSplashAdFinishListener?.onAdFinish()

                }

                // After 750 ms, if the page is still resumed, the click put nothing in front of it
                // and the splash ends here; otherwise onPause has cleared isResumed and onResume
                // finishes on return.
                override fun onAdClick() {
                    canOver = true
                    splashAdIsClicked = true
                    //延时后若页面仍可见则结束
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            if (isResumed) {
                                Log.i("欢迎页帮助", "onAdClick()：：：onAdFinish()")
                                onSplashAdFinishListener?.onAdFinish()

                            }
                        }, 750
                    )
                }

                override fun onAdTick(millisUntilFinished: Long) {}
            }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("欢迎页帮助", "广告过程出错：：：onAdFinish()")
            // Any exception while configuring or starting the ad still ends the splash, so the
            // caller moves on.
            onSplashAdFinishListener?.onAdFinish()

        }
    }

    /**
     * 仅请求开屏广告
     */
    fun requestSplashAd(
        activity: Activity,
        mDSplashAd: DSplashAd,
        onAdRequestListener: OnAdRequestListener
    ) {
        if (!registerLifecycleObserver) {
            throw RuntimeException("得先注册生命周期监听者：registerLifecycleObserver(lifecycleOwner: LifecycleOwner)")
        }
        // Uses the same settings as showSplashAd but has no try, so a bad timeout value or an SDK
        // exception reaches the caller.
        mDSplashAd.setSkipTime(4000).setTimeOut(
            AdInfoVos.getInstance().getAdInfoValue("splashAdTimeOut", "5000").toInt()
        ).requestAd(activity, onAdRequestListener)
    }

    fun loadSplashAd(activity: FragmentActivity, splashadid: String): DSplashAd {
        // 自适应屏幕，全面屏等
        val uiDensity = AutoSizeConfig.getInstance().initDensity
        val screenWidth = AutoSizeConfig.getInstance().screenWidth
        val screenHeight = AutoSizeConfig.getInstance().screenHeight
        val mDSplashAd = TorriVioService
            .splashAd(splashadid)
            .bindLifecycle(activity.lifecycle) as DSplashAd
        // Converts screen pixels to density-independent units taken from AutoSizeConfig; for
        // example, 1080 × 2340 at density 3.0 gives 360 × 780.
        return mDSplashAd.setAdSize(screenWidth / uiDensity, screenHeight / uiDensity) as DSplashAd
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isResumed = true //标志位：判断是否可见
        // After a click, the next resume calls onAdFinish once.
        if (splashAdIsClicked) {
            splashAdIsClicked = false
            // Clearing canOver stops the end of the countdown from calling onAdFinish again after
            // this return.
            canOver = false
            // Listener exceptions are logged and swallowed, so they do not propagate out of this
            // lifecycle callback.
            try {
                Log.i("欢迎页帮助", "重新可见()：：：onAdFinish()")
                onSplashAdFinishListener?.onAdFinish()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isResumed = false
    }
}
