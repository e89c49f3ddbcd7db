package com.common.theone.interfaces.common.admodel;

import com.common.theone.interfaces.common.factory.ConfigFactory;

/** The ad values of the remote config, by key. */
public class AdInfoVos {

    public static AdInfoVos getInstance() {
        return new AdInfoVos();
    }

    /** The configured value, or {@code defaultValue} with no config or no value for the key. */
    public String getAdInfoValue(String key, String defaultValue) {
        if (ConfigFactory.hasBaseConfigModel()) {
            String value = ConfigFactory.getBaseConfigModel().getAdInfoVos().get(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return defaultValue;
    }
}
