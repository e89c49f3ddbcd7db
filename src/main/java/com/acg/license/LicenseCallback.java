package com.acg.license;

/** 登录、退出、注销的结果：code 为 AcgLicenseHelper 的结果码 */
public interface LicenseCallback {
    void onResult(int code, String msg);
}
