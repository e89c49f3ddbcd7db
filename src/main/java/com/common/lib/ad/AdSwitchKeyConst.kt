/*
 * Holds the lookup keys for ad switches and ad settings as compile-time string constants, visible
 * only inside this module. The string value, not the Kotlin name, is what a lookup sees. Renaming
 * a constant is harmless, but editing its text changes which setting is read.
 */
package com.common.lib.ad

/**
 * description ：广告开关key
 */
internal object AdSwitchKeyConst {
    /**
     * 开屏广告
     */
    const val KEY_AD_SPLASH_FIRST = "adSplashFirst"//启动第一个开屏广告
    /**
     * Splash slots come in FIRST/SECOND pairs here and again for the background-return and
     * exit-app groups below.
     */
    const val KEY_AD_SPLASH_SECOND = "adSplashSecond"

    /**
     * The key text starts with "is" although the constant name does not.
     */
    const val KEY_SHOW_FIRST_SPLASH_AD_SKIP_BTN = "isShowFirstSplashADSkipBtn"//是否可以跳过第一个开屏广告

    //付费逻辑类型
    const val KEY_PAY_LOGIC_TYPE = "payLogicType"

    //解锁插屏广告类型
    const val isUnlockInterstitialAd = "isUnlockInterstitialAd"

    //展示插屏广告最大次数
    const val showInterstitialAdMaxCount = "showInterstitialAdMaxCount"

    //解锁弹窗原生广告
    const val isShowUnLockDialogNativeAd = "isShowUnLockDialogNativeAd"
    const val KEY_AD_CONFIG_BACK_SPLASH_TIMER_INTERVAL = "showBackSplashTimerInterval"//返回开屏广告时间间隔
    /**
     * The key text ("h5VipMemberId") shares little with the constant name, so search by value when
     * tracing where it is configured.
     */
    const val KEY_AD_CONFIG_MEMBER_H5_SCENE_ID = "h5VipMemberId"

    //后台返回开屏广告
    const val KEY_AD_SPLASH_BACKGROUND_FIRST = "adSplashBackgroundFirst"
    const val KEY_AD_SPLASH_BACKGROUND_SECOND = "adSplashBackgroundSecond"

    //退出APP开屏广告
    const val KEY_AD_SPLASH_EXIT_APP_FIRST = "adSplashExitAppFirst"
    const val KEY_AD_SPLASH_EXIT_APP_SECOND = "adSplashExitAppSecond"

    //横幅广告间隔
    const val ltHorizontalAdInterval = "ltHorizontalAdInterval"

    //返回首页展示保存进入弹窗
    const val KEY_SWITCH_SHOW_NEED_SAVE_ENTER = "switchShowNeedSaveEnter"

    //原生横幅广告开关
    const val KEY_AD_NATIVE_HORIZONTAL = "adNativeHorizontal"

    /******************************剪辑******************************/
    const val isHomeVipDirectPayment = "isHomeVipDirectPayment" //首页是否直接支付开通会员
    const val isShowHomeVipTip = "isShowHomeVipTip"//是否显示首页会员提示
    const val isShowCloseDialogInterstitial = "isShowCloseDialogInterstitial"//关闭弹窗时是否展示插屏广告
    const val homeGoodsId = "homeGoodsId"//首页支付ID
    const val isAutoUnlock = "isAutoUnlock"//是否自动解锁
    const val getAutoUnlockTime = "getAutoUnlockTime"//自动解锁时间
    const val isShowRetainDialog = "isShowRetainDialog"//是否显示弹窗挽留


    const val KEY_AD_INTERSTITIAL_MAIN_TAB = "adInterstitialMainTab"//主tab页面是否展示切换插屏
    const val KEY_AD_INTERSTITIAL_HOME = "adInterstitialHome"//首页是否展示插屏


    const val KEY_AD_INTERSTITIAL_CLASSIFY_DETAIL = "adInterstitialClassifyDetail"//二级分类页面是否展示切换插屏

    /**
     * The value puts "Back" before "ClassifyDetail", the reverse of the constant name.
     */
    const val KEY_AD_INTERSTITIAL_CLASSIFY_DETAIL_BACK = "adInterstitialBackClassifyDetail"//二级分类返回页面是否展示切换插屏


    /**
     * The value ends in "ClassifyTab", not the constant's "CHECK_CLASSIFICATION_TAB".
     */
    const val KEY_AD_INTERSTITIAL_CHECK_CLASSIFICATION_TAB =  "adInterstitialClassifyTab"//分类tab是否展示插屏
}
