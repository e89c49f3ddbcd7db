/*
 * Tracks live activities through the lifecycle callbacks of one registered Application. Each
 * activity is added when created and removed when destroyed; all other lifecycle events are
 * ignored.
 */
package com.common.theone.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/** The app's live activities, oldest first. */
public class AppActiveManager implements Application.ActivityLifecycleCallbacks {

    private static final AppActiveManager INSTANCE = new AppActiveManager();
    private final Stack<Activity> stack = new Stack<>();
    private Application registered;

    public static AppActiveManager get() {
        return INSTANCE;
    }

    public void registerActivityLifecycleCallbacks(Application app) {
        // Registering the same Application again does nothing. Switching to another one
        // unregisters from the old one and clears the stack, so no activities from the old one
        // remain.
        if (registered != app) {
            if (registered != null) {
                registered.unregisterActivityLifecycleCallbacks(this);
            }
            stack.clear();
            registered = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Returns the live stack itself, not a copy, so callers see later changes and any change they
     * make alters the tracked state.
     */
    public Stack<Activity> getStack() {
        return stack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Stack.remove removes the first equal element. An activity that was never recorded is
        // simply not found, and nothing else happens.
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
