package net.security.device.api;

/** Stand-in for the Aliyun device-risk SDK (not served): a session token and the code it was made with. */
public class SecuritySession {
    public int code;
    public String session;
}
