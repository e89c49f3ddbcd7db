/*
 * Headless fragment that launches activities for result and routes each result to the callback
 * registered under its request code.
 */
package com.brilatix.plxwg.paylogic

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.HashMap
import java.util.Random

class ResultFragment : Fragment() {

    private lateinit var fragmentActivity: FragmentActivity
    private val activityCallbacks = HashMap<Int, ActivityCallback?>()

    override fun onAttach(context: Context, ) {
        super.onAttach(context)
        // Fails with a cast exception if the host is not a FragmentActivity.
        fragmentActivity = activity as FragmentActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An unknown request code or a null callback is ignored.
        val activityCallback = activityCallbacks[requestCode]
        activityCallback?.onActivityResult(resultCode, data)
    }

    //启动Activity
    fun startForResult(intent: Intent, activityCallback: ActivityCallback?) {
        // nextInt(65535) yields 0 to 65534, within the 16 bits that fragment request codes may
        // use.
        val code = Random().nextInt(65535)
        activityCallbacks[code] = activityCallback
        startActivityForResult(intent, code)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ResultFragment {
            return ResultFragment()
        }
    }
}
