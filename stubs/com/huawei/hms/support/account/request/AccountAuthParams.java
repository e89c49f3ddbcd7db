package com.huawei.hms.support.account.request;

/** Stand-in for Huawei HMS Account (com.huawei.hms:hwid, not on Maven Central): no HMS Core here, so sign-in fails. */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false);
    final boolean authorizationCode;

    AccountAuthParams(boolean authorizationCode) {
        this.authorizationCode = authorizationCode;
    }
}
