/*
 * Builds the auth page config for a requested style; the one implementation sets only the slogan
 * on the verify helper's UI config.
 */
package com.easy.login.umeng;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

/** 按样式创建授权页配置 */
public class BaseUIConfig extends AuthPageConfig {

    private BaseUIConfig(Activity activity, UmengConfig umengConfig, UMVerifyHelper authHelper, UmLoginListener listener) {
        super(activity, umengConfig, authHelper, listener);
    }

    /**
     * The type argument is not read; each call returns a fresh instance.
     */
    public static AuthPageConfig init(Constant.UI_TYPE type, Activity activity, UmengConfig umengConfig,
                                      UMVerifyHelper authHelper, UmLoginListener listener) {
        // FULL_PORT, the only style: a full-screen portrait page.
        return new BaseUIConfig(activity, umengConfig, authHelper, listener);
    }

    @Override
    public void configAuthPage() {
        // A builder with only the slogan set; the slogan is null if UmengConfig.setSloganText was
        // never called.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setSloganText(mUmengConfig.getSloganText())
                .create());
    }
}
