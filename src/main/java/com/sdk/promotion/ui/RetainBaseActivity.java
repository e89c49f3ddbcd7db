/*
 * Base screen for retain pages. It rebuilds the plan and shortcut from an intent made by
 * createIntent, then offers helpers for analytics, ads, SDK start-up and status bar styling.
 * onCreate parses the JSON plan and the shortcut index, and the later helpers read these fields,
 * each doing less when the plan is null. initSdkAndAds starts the analytics SDK and, when the ad
 * library is present, the ad SDK. It then calls the onInitFinished hook, which subclasses override
 * to begin their own work. Every analytics helper builds its event through buildEvent, so all
 * events carry the same plan identifiers.
 */
package com.sdk.promotion.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.base.InitCallback;
import com.common.theone.base.TheoneSDKApplication;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.google.gson.Gson;
import com.sdk.promotion.PromotionHelper;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.entity.ShortcutDto;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Objects;

/**
 * 挽留基类
 * @Description: 处理通用的：初始化、埋点、状态栏、广告展示逻辑
 */
public class RetainBaseActivity extends AppCompatActivity {

    /**
     * Null when the intent carried no plan; buildEvent and showPlanAd then skip their
     * plan-dependent work.
     */
    protected PlanBean planBean = null;
    /**
     * Stays null if the plan's style config or shortcut list is missing, or if the index is out of
     * range.
     */
    protected ShortcutDto shortcut = null;
    /**
     * Fully qualified name of the activity to open next, resolved by reflection in
     * getTargetIntent.
     */
    protected String className = "";

    /**
     * The three extra keys must match the ones read in onCreate; the plan travels as Gson JSON, so
     * the target activity rebuilds its own instance.
     */
    protected static Intent createIntent(Context context, Class<?> clazz, PlanBean planBean, int shortcutIndex, String className) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, clazz);
        intent.putExtra("PLAN_BEAN", gson.toJson(planBean));
        intent.putExtra("SHORTCUT_INDEX", shortcutIndex);
        intent.putExtra("CLASS_NAME", className);
        return intent;
    }


    /**
     * Reflective probe so the ad library may be absent at runtime; every TorriVio call in this
     * class sits behind this check.
     */
    private boolean hasTorriVioSdk() {
        try {
            Class.forName("com.torrivio.sdk.TorriVioSDK");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the name is empty or null, or when it names no loadable class, so a caller
     * starting this intent has to handle null.
     */
    protected Intent getTargetIntent() {
        Intent targetIntent;
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> aClass = Class.forName(className);
                targetIntent = new Intent(this, aClass);
            } catch (ClassNotFoundException e) {
                targetIntent = null;
            }
        } else {
            targetIntent = null;
        }
        return targetIntent;
    }

    /**
     * The page value goes to buildEvent, where 0 and 1 set the show_page label and any other value
     * leaves the label out.
     */
    protected void trackRetainShown(int page) {
        TheoneclickAgent.onEvent(this, "inlet_unload_retain_show", buildEvent(page));
    }

    protected void trackRetainClick(int page, String position) {
        TheoneEvent event = buildEvent(page);
        event.put("click_position", position);
        TheoneclickAgent.onEvent(this, "inlet_unload_retain_click", event);
    }

    /**
     * Uses only the first placement ID, and shows nothing unless the ad SDK class is present and
     * the style is exactly splash or interstitial.
     */
    protected void showPlanAd(ViewGroup container) {
        // 判断一下有没依赖 TorriVioSdk; 并且有广告代码位ID的情况下才展示广告
        if (hasTorriVioSdk() && planBean != null) {
            if (planBean.getAdPlacementIds() != null && planBean.getAdPlacementIds().size() >= 1) {
                String adPlacementId = planBean.getAdPlacementIds().get(0);
                if (Objects.equals(planBean.getAdStyle(), "splash")) {
                    // The container is made visible first and hidden again on load failure,
                    // time-out or close, so a splash that fails or ends leaves no empty space.
                    container.setVisibility(View.VISIBLE);
                    TorriVioService.splashAd(adPlacementId).showAd(this, container, new OnSplashAdEventListener() {
                        @Override
                        public void onAdShowLoaded() {

                        }

                        @Override
                        public void onAdShowLoadFail(int code, String msg) {
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdTimeOver() {
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdClose() {
                            container.setVisibility(View.GONE);
                        }
                    });
                } else if (Objects.equals(planBean.getAdStyle(), "interstitial")) {
                    // The interstitial takes no container argument, so the container's visibility
                    // stays as it was.
                    TorriVioService.interstitialAd(adPlacementId).showAd(this, new OnVideoAdListener() {
                        @Override
                        public void onAdShowLoaded() {

                        }

                        @Override
                        public void onAdShowLoadFail(int code, String msg) {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, String rewardErrorInfo) {

                        }
                    });
                }
            }
        }
    }

    protected void trackUnloadVerify(String selectedReasons) {
        // Passes -1, so the event carries the plan identifiers but no show_page field.
        TheoneEvent event = buildEvent(-1);
        event.put("reason_list", selectedReasons);
        TheoneclickAgent.onEvent(this, "inlet_unload_verify", event);
    }

    /**
     * With no plan the event is returned empty before the page switch, so even show_page is left
     * out. template_id is added only when a shortcut was resolved. For example, type 1 with a plan
     * gives the four IDs plus show_page set to the popup label.
     */
    protected TheoneEvent buildEvent(int type) {
        TheoneEvent event = new TheoneEvent();
        if (planBean != null) {
            event.put("productId", planBean.getProductId());
            event.put("vestId", planBean.getVestId());
            event.put("planId", planBean.getPlanId());
            event.put("inletId", planBean.getInletId());
            if (shortcut != null) event.put("template_id", shortcut.getTemplateId());
        } else {
            return event;
        }
        switch (type) {
            case 0:
                event.put("show_page", "主页面");
                break;
            case 1:
                event.put("show_page", "弹窗");
                break;
            default:
                break;
        }
        return event;
    }

    protected void initSdkAndAds() {
        Application application = getApplication();
        // A null context means the analytics SDK has not started. initSdk is nested inside the
        // preInitSdk callback so that the two run in that order. onInitFinished follows whatever
        // boolean either callback reports.
        if (TheoneSDKApplication.getContext() == null) {
            TheoneSDKApplication.preInitSdk(application, new InitCallback() {
                @Override
                public void onFinish(boolean b) {
                    TheoneSDKApplication.initSdk(application, PromotionHelper.isDebug(), new InitCallback() {
                        @Override
                        public void onFinish(boolean b) {
                            if (hasTorriVioSdk()) {
                                TorriVioSDK.init(application);
                            }
                            onInitFinished();
                        }
                    });
                }
            });
        } else {
            // The analytics SDK is already up, so only the ad SDK is initialised, and only while
            // its own context is still null, which avoids a second init. onInitFinished then runs
            // immediately instead of from a callback.
            if (hasTorriVioSdk() && TorriVioSDK.getContext() == null) {
                TorriVioSDK.init(application);
            }
            onInitFinished();
        }
    }

    /**
     * Makes the status bar transparent and lets the layout draw beneath it; on API 23 and up the
     * status bar icons turn dark for light backgrounds.
     */
    protected void setupStatusBar() {
        Window window = getWindow();
        //清除 FLAG_TRANSLUCENT_STATUS
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //全屏布局，内容延伸到状态栏下
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0以上，可修改状态栏字体颜色
            // The light status bar flag is only available from API 23.
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//设置状态栏白底黑字
        }
        window.getDecorView().setSystemUiVisibility(visibility);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS：由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, and the color is applied because
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Hook called when either path of initSdkAndAds completes; it is empty here so that each
     * subclass decides what to start.
     */
    protected void onInitFinished() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String planBeanJson = intent.getStringExtra("PLAN_BEAN");
        // Gson returns null when the extra is missing, which leaves planBean null.
        planBean = new Gson().fromJson(planBeanJson, PlanBean.class);
        className = intent.getStringExtra("CLASS_NAME");
        // Falls back to the first shortcut when the extra is absent.
        int shortcutIndex = intent.getIntExtra("SHORTCUT_INDEX", 0);
        if (planBean != null) {
            // Any failure in this chain of lookups, such as a null style config or an index past
            // the end of the list, is swallowed and leaves shortcut null.
            try {
                shortcut = planBean.getStyleConfig().getShortcuts().get(shortcutIndex);
            } catch (Exception e) {
            }
        }
    }
}
