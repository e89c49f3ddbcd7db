package com.ixmebex.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * Records the app's analytics events, each with its parameters, in the log under the tag "TheoneclickAgent".
 */
public class TheoneclickAgent {

    private static final Gson GSON = new Gson();

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, TheoneEvent event) {
        String params = event == null ? "{}" : GSON.toJson(event.getParams());
        AnalyticsLog.log("TheoneclickAgent", eventId + " " + params);
    }
}
