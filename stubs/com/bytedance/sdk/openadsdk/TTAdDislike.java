/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
