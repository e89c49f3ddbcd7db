package com.brilatix.plxwg.ads

/**
 * Puts an ad item after every interval items of a paged list; the count runs on across pages.
 */
class ADListUtils {
    private var count = 0

    fun <T> listInsertionAd(interval: Int, list: List<T>, adItem: T): List<T> {
        if (interval <= 0) return ArrayList(list)
        val result = ArrayList<T>(list.size + list.size / interval)
        for (item in list) {
            result.add(item)
            if (++count % interval == 0) result.add(adItem)
        }
        return result
    }
}
