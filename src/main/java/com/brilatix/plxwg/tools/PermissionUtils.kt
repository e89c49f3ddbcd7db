/*
 * Wraps PermissionX so a caller passes permissions, a reason text and a granted callback from
 * either an activity or a fragment. The activity form takes a list and the fragment form takes one
 * permission; both end in the same request chain.
 */
package com.brilatix.plxwg.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.common.lib.utils.ToastTools
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.PermissionBuilder

/**
 * Requests permissions after explaining why (rationale); granted runs only when all are granted,
 * otherwise the rationale is shown as a toast.
 */
object PermissionUtils {

    fun requestPermission(
        activity: FragmentActivity,
        permissions: ArrayList<String>,
        rationale: String,
        granted: () -> Unit
    ) {
        request(PermissionX.init(activity).permissions(permissions), rationale, granted)
    }

    fun requestPermission(
        fragment: Fragment,
        permission: String,
        rationale: String,
        granted: () -> Unit
    ) {
        request(PermissionX.init(fragment).permissions(permission), rationale, granted)
    }

    private fun request(builder: PermissionBuilder, rationale: String, granted: () -> Unit) {
        // With explainReasonBeforeRequest, the reason dialog comes before the first system prompt
        // and covers the permissions still denied.
        builder.explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, rationale, "确定", "取消")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    granted()
                } else {
                    // The same rationale text doubles as the denial message.
                    ToastTools.show(rationale)
                }
            }
    }
}
