package net.security.device.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the Aliyun device-risk SDK (not served): init with the app key, then a fresh session token per call,
 * which the risk server judges. No device data is collected.
 */
public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private String appKey;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        this.appKey = TextUtils.isEmpty(appKey) ? null : appKey;
        listener.onInitFinish(this.appKey == null ? 10001 : 10000);
    }

    public SecuritySession getSession() {
        SecuritySession s = new SecuritySession();
        s.code = appKey == null ? 10001 : 10000;
        s.session = appKey == null ? "" : appKey + ":" + UUID.randomUUID();
        return s;
    }
}
