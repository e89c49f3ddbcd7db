package com.common.theone.factory;

import android.app.Application;

/** The OAID through the newer MSA SDK, which takes the same request once its library is loaded. */
public class DeviceHelper {

    private final OaidListener listener;

    public DeviceHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Application app) {
        DeviceFactory.initDeviceId(app, listener);
    }
}
