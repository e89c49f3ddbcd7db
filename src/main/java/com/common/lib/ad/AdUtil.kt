/*
 * Reads ad switches, ad types and string settings from the AdConfigs and AdInfoVos singletons by
 * key. It also keeps a per-day show counter in MMKV to cap how often an ad may appear.
 */
package com.common.lib.ad

import com.common.lib.utils.MMKVPreferencesUtils
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.common.theone.interfaces.common.admodel.AdInfoVos
import java.text.SimpleDateFormat

object AdUtil {
    fun switchConfig(configKey: String): Boolean {
        return AdConfigs.getInstance()
            .isAdConfigsDisplay(configKey)
    }
    fun switchType(configKey: String): Int {
        // Falls back to type 0 when the key has no type.
        return AdConfigs.getInstance()
            .getAdConfigsType(configKey, 0)
    }
    fun infoConfig(configKey: String, default: String): String {
        return AdInfoVos.getInstance()
            .getAdInfoValue(configKey, default)
    }

    /**
     * 是否可以显示广告（按天计数，未达上限时计数加一）
     * @param key 配置key
     * @param default 每日最大次数的默认值
     * @return
     */
    fun isCanShowInterstitialAd(key: String, default: String = "3"): Boolean {
        val timeStr = toTimerFormat(System.currentTimeMillis(), "yyyy-MM-dd")
        // The setting must be an integer string; toInt throws otherwise.
        val showMaxNum = infoConfig(key, default).toInt()
        // The date in the key starts a fresh counter each day. With the default "3", the first
        // three calls store 1, 2 and 3 and return true; the fourth reads 3 and returns false.
        val count = MMKVPreferencesUtils.getInt("${key}_${timeStr}", 0)
        return if (count < showMaxNum) {
            MMKVPreferencesUtils.putInt("${key}_${timeStr}", count + 1)
            true
        } else false
    }
    private fun toTimerFormat(time: Any, format: String): String {
        // SimpleDateFormat uses the device's default time zone, so the day rolls over at local
        // midnight.
        return SimpleDateFormat(format).format(time)
    }
}
