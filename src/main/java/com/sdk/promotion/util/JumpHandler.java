/*
 * Decides how to act on a promotion plan and returns whether it acted. Jump type 1 with a package
 * name opens the app or else its store page. Jump type 2 with a link starts the APK download
 * through the shared AppDownloader. Otherwise, market method 2 with a click URL opens that URL in
 * the in-app web page; any other plan returns false.
 */
package com.sdk.promotion.util;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.promotion.callback.AppDownloadListener;
import com.sdk.promotion.download.AppDownloader;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.ui.PromotionWebActivity;

public class JumpHandler {

    public static boolean handleJump(Context context, PlanBean planBean) {

        if (planBean == null) {
            return false;
        }

        if (planBean.getJumpType() == 1 && !TextUtils.isEmpty(planBean.getPkgName())) {
            if (PackageUtils.launchApp(context, planBean.getPkgName())) {
                return true;
            }
            // Returns true even though openMarket swallows its own failures.
            PackageUtils.openMarket(context, planBean.getPkgName());
            return true;
        }
        if (planBean.getJumpType() == 2 && !TextUtils.isEmpty(planBean.getJumpLine())) {

            // Replaces any earlier listener with one that ignores every event.
            AppDownloader.getInstance().setDownloadListener(new AppDownloadListener() {
                @Override
                public void onDownloadStart() {
                }

                @Override
                public void onDownloadFinished() {

                }

                @Override
                public void onDownloadError(String error) {
                }
            });
            AppDownloader.getInstance().download(planBean);
            return true;
        }

        if (planBean.getMarketMethod() == 2 && planBean.getUrlConfig() != null) {
            String clickUrl = planBean.getUrlConfig().getClick_url();
            if (!TextUtils.isEmpty(clickUrl)) {
                PromotionWebActivity.start(context, clickUrl);
                return true;
            }
        }

        return false;
    }

}
