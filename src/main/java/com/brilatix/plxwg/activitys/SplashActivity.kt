/*
 * Runs the app's startup screen. The view model's start action runs a StartHelper, and its
 * listener callbacks decide whether to close with a toast, show the agreement dialog and a
 * permission request, or start initialization at once. Once agreement is given, a countdown
 * progress bar follows the view model's progress while the helper applies the built config. On a
 * successful init report, the common SDK starts and SplashManager shows splash ads, and its
 * completion leaves the screen. onKeyUp does not pass the back key on, and onDestroy clears the
 * view model's action.
 */
package com.brilatix.plxwg.activitys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brilatix.plxwg.GCWApplication
import com.brilatix.plxwg.R
import com.brilatix.plxwg.SplashViewModel
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ads.SplashManager
import com.brilatix.plxwg.databinding.ActivitySplashBinding
import com.brilatix.plxwg.dialogs.AgreementDialog
import com.common.lib.BaseActivity
import com.common.lib.utils.MMKVPreferencesUtils
import com.common.lib.utils.ToastTools
import com.common.theone.base.StartHelper
import com.common.theone.base.StepListener
import com.common.theone.base.TheoneInitConfig
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.ixmebex.analytics.TheoneclickAgent

/**
 * <pre>
 *     引导页
 * </pre>
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun initView() {

        ImmersionBar.with(this).transparentBar().init()

        viewModel.startAction {
            val helper = StartHelper(application, true)
            helper.startApp(object : StepListener {
                override fun onAgreement(status: Boolean) {
                    // A failed agreement step closes the screen, and the return skips the privacy
                    // check below.
                    if (!status) {
                        ToastTools.show("应用初始化失败，请检查网络")
                        finish()
                        return
                    }
                    //同意相关协议，正式启动
                    val booleanValue =
                        MMKVPreferencesUtils.getBoolean("agreedPrivacy")
                    // The stored flag written by showPrivacyDialog lets later launches skip the
                    // dialog and the permission request and go straight to progress and config.
                    if (booleanValue) {
                        initProgress()
                        helper.initConfig(theoneInitConfigBuild.build())
                    } else {
                        showPrivacyDialog(block = {
                            requestPermission {
                                initProgress()
                                helper.initConfig(theoneInitConfigBuild.build())
                                // The activation event is sent only on the first-time path, after
                                // agreeing and after the permission is granted.
                                TheoneclickAgent.onEvent(
                                    this@SplashActivity,
                                    "Activate_app_click"
                                )
                            }
                        })
                    }
                }

                override fun onInitFinish(status: Boolean) {
                    if (status) {
                        GCWApplication.initCommonSDK()
                        // The common SDK is initialized before any splash ad is requested.
                        showExitAppFirstSplashAD()
                    } else {
                        ToastTools.show("应用初始化失败，请检查网络")
                        finish()
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * This is false for a normal launch and true only when started through
     * launchByPromotionDeleteEnter.
     */
    private val isPromotionDeleteEnter by lazy {
        intent.getBooleanExtra("isPromotionDeleteEnter", false)
    }

    /**
     * initProgress checks this to hold back progress updates below 100.
     */
    private var hasLoadSplashAd = false

    /**
     * The builder is created once, but build() runs on each initConfig call.
     */
    private val theoneInitConfigBuild by lazy {
        TheoneInitConfig.Builder()
            .setDebug(false)
            .setJlAppId("YOUR_JL_APP_ID")
    }

    private fun showPrivacyDialog(block: () -> Unit) {
        val agreementDialog = AgreementDialog().setAgreedListener {
            // The flag is saved before block runs, so if the permission is later denied, the next
            // launch still takes the already-agreed path.
            MMKVPreferencesUtils.putBoolean("agreedPrivacy", true)
            block()
        }
        agreementDialog.show(supportFragmentManager, "dialog")
    }

    private fun requestPermission(block: () -> Unit) {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.INTERNET
            ).request { allGranted, _, _ ->
                if (allGranted) {
                    block()
                } else {
                    // On denial, block does not run, so initialization does not start on this
                    // launch.
                    ToastTools.show("请先同意网络权限，才能使用本APP")
                }
            }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true here instead of calling super skips the default back handling on key
            // release.
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> {
                super.onKeyUp(keyCode, event)
            }
        }
    }

    private val viewModel by viewModels<SplashViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    private fun initProgress() {
        viewModel.progress.observe(this) {
            // Updates wait until the activity is resumed, so values that arrive while paused are
            // applied later.
            lifecycleScope.launchWhenResumed {
                // While a splash ad is loaded, only a value of 100 or more changes the bar.
                if (hasLoadSplashAd && it < 100) {
                    return@launchWhenResumed
                }
                // The bar counts down, so with a maximum of 100 and progress 30 it shows 70.
                binding.progressBar.progress = viewModel.MAX_PROGRESS_VALUE.toInt() - it
            }
        }
        viewModel.startProgress()
    }

    private fun showExitAppFirstSplashAD() {
        // Completion jumps to the main page and the trailing callback does nothing. Each show flag
        // is paired with its own container, and skinView is passed along.
        SplashManager(
            this,
            block = {
                jumpMainPage()
            },
        ) {
        }.showSplashAd(
            AdConfigUtil.isShowFirstSplashAd(),
            binding.frameLayout1,
            AdConfigUtil.isShowSplashAd(),
            binding.frameLayout2,
            binding.skinView
        )
    }

    private fun jumpMainPage() {
        // A promotion-delete entry only finishes and returns to the launching screen.
        if (!isPromotionDeleteEnter) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        // The pending start action is removed before the activity is torn down.
        viewModel.removeAction()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {

        //从推广页的删除按钮进入SplashActivity，启动完毕后不跳转到MainActivity， 直接finish
        fun launchByPromotionDeleteEnter(activity: Activity) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.putExtra("isPromotionDeleteEnter", true)
            activity.startActivity(intent)
        }
    }
}
