package com.ixmebex.libs.netlib.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class JsonUtil {

    /** The JSON text indented for the log; text that is no JSON comes back as it is. */
    public static String formatJson(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}
