package com.ixmebex.analytics.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one analytics event: free values ({@link #put}) and enumerated dimensions ({@link #putEnum}).
 */
public class TheoneEvent {

    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> enums = new LinkedHashMap<>();

    public TheoneEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public TheoneEvent putEnum(String key, String value) {
        enums.put(key, value);
        return this;
    }

    public TheoneEvent putAll(TheoneEvent other) {
        if (other != null) {
            params.putAll(other.params);
            enums.putAll(other.enums);
        }
        return this;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> all = new LinkedHashMap<>(enums);
        all.putAll(params);
        return all;
    }
}
