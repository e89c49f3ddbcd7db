package com.common.theone.factory;

/** The OAID lookup's end: the id, or "" when the device has none. */
public interface OaidListener {
    void onFinish(String oaid);
}
