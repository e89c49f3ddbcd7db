/*
 * Each open method reads its URL from the current remote config through ConfigUtils at the time of
 * the call. It then hands WebViewActivity a fixed title, that URL and a numeric type.
 */
package com.common.theone.privacy.jump;

import android.content.Context;

import com.common.theone.privacy.WebViewActivity;
import com.common.theone.utils.ConfigUtils;

/**
 * SDK 页面跳转：隐私政策（类型 3）、用户协议（类型 4）会上报审计，会员协议不上报
 */
public class JumpUtils {
    public static final int PRIVACY_CENTER_VIDEO_PLAY = 1;
    public static final int PRIVACY_CENTER_NEW_TOOL = 2;
    public static final int PRIVACY_CENTER_VIDEO_NEW_TOOL = 3;

    public static void openPrivate(Context context) {
        // If no remote config has been loaded yet, ConfigUtils answers from a fresh default model,
        // so the URL is "".
        WebViewActivity.startActivity(context, "隐私政策", ConfigUtils.getPrivateUrl(), 3);
    }

    public static void openAgreement(Context context) {
        WebViewActivity.startActivity(context, "用户协议", ConfigUtils.getAgreementUrl(), 4);
    }

    public static void openVipAgreement(Context context) {
        WebViewActivity.startActivity(context, "会员协议", ConfigUtils.getVipAgreementUrl(), 0);
    }
}
