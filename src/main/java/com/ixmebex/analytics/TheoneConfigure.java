/*
 * Calls must come in order: innerInit stores the context and options, and load then acts on them
 * at most once. Until innerInit has run, load returns without effect and can be retried; after
 * loading, further innerInit calls change the stored flags but start nothing new. Crash and page
 * events go to TheoneclickAgent.
 */
package com.ixmebex.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Set-up of the analytics: {@link #innerInit} takes the options, {@link #load} starts what they ask for (page events
 * for every resumed activity, a crash record before the app dies). Also holds the URLs the request signing skips.
 */
public class TheoneConfigure {

    /**
     * Starts empty, and getUnSignUrlList hands out this same list, so entries added by callers are
     * seen by every later reader.
     */
    private static final List<String> UN_SIGN_URL_LIST = new ArrayList<>();
    private static Context sContext;
    private static boolean sAutoPage;
    private static boolean sOpenCrashLog;
    private static boolean sLoaded;

    public static void innerInit(Context context, boolean autoPage, boolean openCrashLog) {
        // Keeping the application context means an Activity passed in is not retained after it is
        // destroyed.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAutoPage = autoPage;
        sOpenCrashLog = openCrashLog;
    }

    public static synchronized void load() {
        if (sContext == null || sLoaded) {
            return;
        }
        // Set first; since load is synchronized, repeated or concurrent calls find it true and
        // return, so the callbacks and crash handler are installed once.
        sLoaded = true;
        // Page events need an Application; if the stored context is not one, autoPage has no
        // effect.
        if (sAutoPage && sContext instanceof Application) {
            ((Application) sContext).registerActivityLifecycleCallbacks(new PageCallbacks());
        }
        if (sOpenCrashLog) {
            // The previous default handler is captured so the crash is still passed on after the
            // event is recorded; without forwarding, the system's own crash handling would be
            // skipped.
            final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                TheoneclickAgent.onEvent(sContext, "app_crash",
                        new TheoneEvent().put("thread", thread.getName()).put("stack", Log.getStackTraceString(e)));
                if (next != null) {
                    next.uncaughtException(thread, e);
                }
            });
        }
    }

    public static List<String> getUnSignUrlList() {
        return UN_SIGN_URL_LIST;
    }

    private static class PageCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Fires on every resume, including returns to an already open activity, with the full
            // class name as the page.
            TheoneclickAgent.onEvent(activity, "page_show", new TheoneEvent().put("page", activity.getClass().getName()));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
