/*
 * Every call reports one fixed failure at once, ignoring context and app id.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

/** Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk, not served): no carrier gateway here, so init fails. */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final String UNAVAILABLE = "{\"innerDesc\":\"一键登录不可用\"}";

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(1023, UNAVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(1023, UNAVAILABLE);
    }

    public void loginAuth(LoginAuthListener listener) {
        listener.getLoginTokenStatus(1023, UNAVAILABLE);
    }
}
