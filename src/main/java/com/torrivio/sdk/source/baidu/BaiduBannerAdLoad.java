/*
 * Banner placement for the Baidu source. Its request, show and destroy methods have empty bodies,
 * so an instance never initializes the SDK, loads an ad or shows one.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.view.ViewGroup;

public class BaiduBannerAdLoad extends BaiduBaseAdLoad<BaiduBannerAdLoad> {

    /**
     * 开始请求广告
     */
    public void requestAd(Activity activity) {

    }

    /**
     * 显示广告
     */
    public void showAd(final Activity activity, final ViewGroup adContainer) {

    }

    /**
     * 广告销毁
     */
    @Override
    public void destroy() {

    }
}
