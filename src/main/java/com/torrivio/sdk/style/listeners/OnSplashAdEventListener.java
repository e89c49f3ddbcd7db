/*
 * Callbacks a splash ad reports to the host; onAdTick carries the milliseconds left in the custom
 * skip countdown, and the zoom-out hooks do nothing by default.
 */
package com.torrivio.sdk.style.listeners;

import android.view.View;

public interface OnSplashAdEventListener {
    void onAdShowLoaded();

    void onAdShowLoadFail(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdTimeOver();

    void onAdTick(long millisUntilFinished);

    default void onZoomOut(View customView) {
    }

    default void onZoomOutPlayFinish(View customView) {
    }
}
