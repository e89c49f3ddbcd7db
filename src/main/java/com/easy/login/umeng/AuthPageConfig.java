/*
 * Base for one-tap login page set-up: holds the activity, config, verify helper and listener that
 * subclasses use in configAuthPage.
 */
package com.easy.login.umeng;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/** 一键登录授权页的配置 */
public abstract class AuthPageConfig {
    protected Activity mActivity;
    protected UmengConfig mUmengConfig;
    protected UMVerifyHelper mAuthHelper;
    protected UmLoginListener mListener;

    public AuthPageConfig(Activity activity, UmengConfig umengConfig, UMVerifyHelper authHelper, UmLoginListener listener) {
        mActivity = activity;
        mUmengConfig = umengConfig;
        mAuthHelper = authHelper;
        mListener = listener;
    }

    /** 在拉起授权页前配置授权页 */
    public abstract void configAuthPage();

    /** 授权页关闭后释放 */
    public void release() {
        // Only the activity and listener are cleared, letting the activity be collected; the
        // config and helper references remain.
        mActivity = null;
        mListener = null;
    }
}
