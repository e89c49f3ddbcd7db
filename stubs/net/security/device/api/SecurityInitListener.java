package net.security.device.api;

/** Stand-in for the Aliyun device-risk SDK (not served): its init listener. 10000 means success. */
public interface SecurityInitListener {
    void onInitFinish(int code);
}
