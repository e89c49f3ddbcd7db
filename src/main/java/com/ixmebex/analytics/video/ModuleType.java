package com.ixmebex.analytics.video;

/** Where a video was reached from; {@link #value} is the form code the app sends with its requests. */
public enum ModuleType {
    CLASSIFY(0),
    SEARCH(1);

    public final int value;

    ModuleType(int value) {
        this.value = value;
    }
}
