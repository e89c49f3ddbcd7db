package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/** A newer version of the app: where to get it, what is new, and whether the update is forced. */
public class VersionUpdateModel implements Serializable {
    private boolean forcedUpdate;
    private String message;
    private String updateUrl;

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
