package com.torrivio.sdk.ad.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Ends a show request once: by its result, or by its time-out when the result is late. A new
 * request resets it.
 */
public class AdShowManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeOutTask;
    private boolean ended;

    public void reset() {
        if (timeOutTask != null) handler.removeCallbacks(timeOutTask);
        timeOutTask = null;
        ended = false;
    }

    /**
     * Runs onTimeOut after timeOut ms unless the request ended before; 0 means no time-out.
     */
    public void startTimeOut(int timeOut, Runnable onTimeOut) {
        if (ended || timeOut <= 0) return;
        timeOutTask = () -> {
            if (end()) onTimeOut.run();
        };
        handler.postDelayed(timeOutTask, timeOut);
    }

    /**
     * True for the first end of the request, false once it has ended (a late result).
     */
    public boolean end() {
        if (ended) return false;
        ended = true;
        if (timeOutTask != null) handler.removeCallbacks(timeOutTask);
        return true;
    }
}
