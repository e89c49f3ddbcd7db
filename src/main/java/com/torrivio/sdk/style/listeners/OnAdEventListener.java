/*
 * Callbacks a native ad reports to the host: the load result, then show, click, close and the
 * render outcome.
 */
package com.torrivio.sdk.style.listeners;

import android.view.View;

public interface OnAdEventListener {
    void onAdShowLoaded();

    void onAdShowLoadFail(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRenderSuccess(View view);

    void onRenderFail(int code, String msg);
}
