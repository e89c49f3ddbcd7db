package com.huawei.hms.common;

/** Stand-in for Huawei HMS Account (com.huawei.hms:hwid, not on Maven Central): no HMS Core here, so sign-in fails. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
