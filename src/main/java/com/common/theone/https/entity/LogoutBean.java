/*
 * Logout response data: the default token the server returns.
 */
package com.common.theone.https.entity;

public class LogoutBean {
    private String defaultToken;

    public String getDefaultToken() {
        return defaultToken;
    }
}
