/*
 * Asks the device-identifier SDK for the OAID, saves it in the SDK preferences under the OAID key,
 * and hands it to the listener.
 */
package com.common.theone.factory;

import android.app.Application;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/** The OAID through the MSA SDK; the listener is called once, with "" when there is no id. */
public class DeviceFactory {

    public static void initDeviceId(Application app, final OaidListener listener) {
        // Lets only the first of the SDK callback and the failure path reach the listener, even
        // when the SDK calls back more than once.
        final AtomicBoolean done = new AtomicBoolean();
        try {
            MdidSdkHelper.InitSdk(app, false, (isSupport, supplier) -> {
                // An unsupported device, no supplier or a null id all store and report "".
                String oaid = isSupport && supplier != null && supplier.getOAID() != null ? supplier.getOAID() : "";
                SdkSpUtils.putString(SPConstants.OAID, oaid);
                if (done.compareAndSet(false, true)) {
                    listener.onFinish(oaid);
                }
            });
        } catch (Throwable e) {
            // Catching Throwable also covers errors such as NoClassDefFoundError, not only
            // exceptions.
            LogUtils.e("TheOneSDK", "oaid: " + e);
            if (done.compareAndSet(false, true)) {
                listener.onFinish("");
            }
        }
    }
}
