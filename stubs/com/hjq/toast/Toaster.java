package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Toaster library (not served): shows each message as a plain system Toast on the main thread,
 * at the gravity that was set.
 */
public final class Toaster {
    private static Application application;
    private static int gravity = -1, xOffset, yOffset;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(Object text) {
        if (application == null) throw new IllegalStateException("Toaster has not been initialized");
        if (text == null) return;
        Runnable show = () -> {
            Toast toast = Toast.makeText(application, String.valueOf(text), Toast.LENGTH_SHORT);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
