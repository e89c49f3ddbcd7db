/*
 * Starts an activity for result through a headless ResultFragment kept in the given
 * FragmentManager under one tag. Callers get the result through an ActivityCallback instead of
 * overriding onActivityResult. The fragment is created once and reused for later launches.
 */
package com.brilatix.plxwg.paylogic

import android.content.Intent
import androidx.fragment.app.FragmentManager

object ActivityResultHelper {
    fun startForResult(fragmentManager: FragmentManager, intent: Intent, callback: ActivityCallback?) {
        getResultFragment(fragmentManager).startForResult(intent, callback)
    }

    /**
     * 获取或添加用于接收结果的ResultFragment
     */
    private fun getResultFragment(fragmentManager: FragmentManager): ResultFragment {
        var resultFragment = fragmentManager.findFragmentByTag("ResultFragment") as ResultFragment?
        if (resultFragment == null) {
            resultFragment = ResultFragment.newInstance()
            fragmentManager.beginTransaction()
                .add(resultFragment, "ResultFragment")
                .commitAllowingStateLoss()
            // Runs the add synchronously, so the new fragment is attached before startForResult is
            // called on it.
            fragmentManager.executePendingTransactions()
        }
        return resultFragment
    }
}
