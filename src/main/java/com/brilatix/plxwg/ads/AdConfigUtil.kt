/*
 * Each function reads one key from the remote config at call time, and nothing is cached here, so
 * a changed config shows on the next call. On/off switches come from AdUtil.switchConfig, and text
 * and numbers come from AdUtil.infoConfig with a default that applies when the key is absent.
 * payLogicTypeSwitch and payLogicType read the same key, one as on/off and one as an integer type
 * through switchType.
 */
package com.brilatix.plxwg.ads

import com.common.lib.ad.AdSwitchKeyConst
import com.common.lib.ad.AdUtil

/**
 * The app's ad and pay switches, read from the remote ad config (AdUtil, keys in AdSwitchKeyConst).
 */
object AdConfigUtil {

    fun isShowFirstSplashAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_SPLASH_FIRST)

    fun isShowSplashAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_SPLASH_SECOND)

    /**
     * A key of its own: nothing here ties it to whether the first splash is shown.
     */
    fun isShowFirstSplashADSkipBtn(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_SHOW_FIRST_SPLASH_AD_SKIP_BTN)

    fun isShowBackAppFirstSplashAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_SPLASH_BACKGROUND_FIRST)

    fun isShowBackAppSplashAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_SPLASH_BACKGROUND_SECOND)

    fun isShowExitAppFirstSplashAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_SPLASH_EXIT_APP_FIRST)

    fun isShowExitAppSplashAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_SPLASH_EXIT_APP_SECOND)

    fun isShowHomeInterstitialAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_INTERSTITIAL_HOME)

    fun isShowMainTabInterstitialAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_INTERSTITIAL_MAIN_TAB)

    /** Read as a property by some screens and called by others: both are the same switch. */
    @get:JvmName("classifyInterstitialAd")
    val isShowClassifyInterstitialAd: Boolean
        get() = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_INTERSTITIAL_CHECK_CLASSIFICATION_TAB)

    /**
     * Without the JvmName on the property's getter, Java would see two methods named
     * isShowClassifyInterstitialAd with the same signature, and the file would not compile.
     */
    fun isShowClassifyInterstitialAd(): Boolean = isShowClassifyInterstitialAd

    /**
     * Each function reads only the key it names; similar names, such as the CLASSIFY_DETAIL_BACK
     * and CHECK_CLASSIFICATION_TAB keys, are distinct entries.
     */
    fun isShowBackDetailInterstitialAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_INTERSTITIAL_CLASSIFY_DETAIL_BACK)

    fun isUnlockInterstitialAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isUnlockInterstitialAd)

    fun isShowCloseDialogInterstitial(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isShowCloseDialogInterstitial)

    fun isShowUnLockDialogNativeAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isShowUnLockDialogNativeAd)

    fun isShowNativeHorizontalAd(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_AD_NATIVE_HORIZONTAL)

    /** Items between two native ads in a list. */
    fun ltHorizontalAdInterval(): Int = AdUtil.infoConfig(AdSwitchKeyConst.ltHorizontalAdInterval, "5").toInt()

    fun isShowNeedSaveEnter(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_SWITCH_SHOW_NEED_SAVE_ENTER)

    fun isAutoUnlock(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isAutoUnlock)

    /** Seconds before the unlock video starts by itself. */
    fun getAutoUnlockTime(): String = AdUtil.infoConfig(AdSwitchKeyConst.getAutoUnlockTime, "5")

    fun isShowRetainDialog(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isShowRetainDialog)

    /**
     * The empty default is returned when the config lacks the key, so callers must treat an empty
     * id as none.
     */
    fun memberSceneID(): String = AdUtil.infoConfig(AdSwitchKeyConst.KEY_AD_CONFIG_MEMBER_H5_SCENE_ID, "")

    /**
     * Reads the on/off state of KEY_PAY_LOGIC_TYPE; which variant applies comes from payLogicType.
     */
    fun payLogicTypeSwitch(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.KEY_PAY_LOGIC_TYPE)

    /**
     * Same key as payLogicTypeSwitch, read through switchType for an integer rather than a
     * boolean.
     */
    fun payLogicType(): Int = AdUtil.switchType(AdSwitchKeyConst.KEY_PAY_LOGIC_TYPE)

    /**
     * Two separate keys; neither function reads the other's value.
     */
    fun isHomeVipDirectPayment(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isHomeVipDirectPayment)

    fun isShowHomeVipTip(): Boolean = AdUtil.switchConfig(AdSwitchKeyConst.isShowHomeVipTip)

    /**
     * Empty when the key is unset, like memberSceneID.
     */
    fun homeGoodsId(): String = AdUtil.infoConfig(AdSwitchKeyConst.homeGoodsId, "")
}
