package com.brilatix.plxwg.tools

import com.common.lib.utils.MMKVPreferencesUtils
import kotlin.random.Random

/**
 * A/B groups kept per install: the group is drawn once (1 or 2) and stored, so a user always sees
 * the same variant.
 */
object ABTestUtil {

    private const val KEY_DIFFERENT_PRICES = "ab_different_prices"

    fun differentPricesAB(block: (abType: Int) -> Unit) {
        var abType = MMKVPreferencesUtils.getInt(KEY_DIFFERENT_PRICES)
        if (abType != 1 && abType != 2) {
            abType = Random.nextInt(1, 3)
            MMKVPreferencesUtils.putInt(KEY_DIFFERENT_PRICES, abType)
        }
        block(abType)
    }
}
