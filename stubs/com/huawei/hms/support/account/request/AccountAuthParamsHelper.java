package com.huawei.hms.support.account.request;

/** Stand-in for Huawei HMS Account (com.huawei.hms:hwid, not on Maven Central): no HMS Core here, so sign-in fails. */
public class AccountAuthParamsHelper {
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(authorizationCode);
    }
}
