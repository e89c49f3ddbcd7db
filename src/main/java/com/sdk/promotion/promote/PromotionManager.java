/*
 * Fetches promotion plans from the server, either by entry id or by app id. It picks the first
 * plan still under its show limit and hands it to a displayer chosen by the plan's style and ad
 * type. A wrapping listener counts each reported show twice before passing the event on: in the
 * persisted daily counter and in a per-process map. Later limit checks therefore see earlier
 * shows. fetchPlans runs the HTTP call on OkHttp's thread and posts its result to the main thread,
 * so every plan callback here runs there. addDeleteCuts uses the same fetch to publish launcher
 * shortcuts that open the retention pages.
 */
package com.sdk.promotion.promote;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.common.theone.utils.ConfigUtils;
import com.google.gson.Gson;
import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.entity.AdType;
import com.sdk.promotion.entity.LimitType;
import com.sdk.promotion.entity.MessCode;
import com.sdk.promotion.entity.PlanBean;
import com.sdk.promotion.entity.PlanStyleBean;
import com.sdk.promotion.entity.PromoteStyle;
import com.sdk.promotion.entity.ShortcutDto;
import com.sdk.promotion.promote.display.BannerPromotion;
import com.sdk.promotion.promote.display.CenterDialogPromotion;
import com.sdk.promotion.promote.display.FloatDialogPromotion;
import com.sdk.promotion.promote.display.GuidePromotion;
import com.sdk.promotion.promote.overlay.OverlayPromotion;
import com.sdk.promotion.ui.PromotionDeleteActivity;
import com.sdk.promotion.ui.PromotionDeleteTwoActivity;
import com.sdk.promotion.util.PromotionLog;
import com.sdk.promotion.util.PromotionSpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 营销管理：拉取计划、按入口选择计划、展示限制、分发到展示器、卸载挽留快捷方式
 */
public class PromotionManager {

    /**
     * A lazily created singleton, so the cold-start counts last for the whole process.
     */
    private static PromotionManager instance;

    /**
     * One client, shared by every fetch, so its connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Shows per plan since this process started, for the cold_start limit. */
    private final Map<String, Integer> coldStartShows = new HashMap<>();

    /**
     * Synchronized so two threads can't each create a manager and split the cold-start counts
     * between them.
     */
    public static synchronized PromotionManager getInstance() {
        if (instance == null) {
            instance = new PromotionManager();
        }
        return instance;
    }

    /**
     * Passes no container, so a plan whose style resolves to a banner fails with NO_STYLE.
     */
    public void showPromotion(Activity activity, String pos, OnPromotionShowListener listener) {
        showPromotionInView(activity, pos, 0, 0, null, listener);
    }

    /**
     * Picks the first plan of the entry pos still under its show limit and shows it in its style; a banner goes into
     * container. Failures reach listener.onShowFail with a MessCode.
     */
    public void showPromotionInView(Activity activity, String pos, int width, int height, ViewGroup container, OnPromotionShowListener listener) {
        // Plans are looked up by entry id.
        fetchPlans("inletId", pos, new PlansCallback() {
            @Override
            public void onPlans(List<PlanBean> plans) {
                // Null means the fetch failed (network, parse, or a non-zero code). It is reported
                // as ERROR, unlike an empty list.
                if (plans == null) {
                    listener.onShowFail(MessCode.ERROR.code, MessCode.ERROR.msg);
                    return;
                }
                // The server's order sets the priority, and only the first plan under its limit is
                // tried. If that plan's style can't be shown, the request fails with NO_STYLE and
                // later plans are not tried.
                for (PlanBean plan : plans) {
                    if (!overLimit(plan)) {
                        show(activity, plan, width, height, container, listener);
                        return;
                    }
                }
                // An empty list gives NO_STYLE. A non-empty list whose plans are all over their
                // limits gives MAX_SHOW.
                MessCode code = plans.isEmpty() ? MessCode.NO_STYLE : MessCode.MAX_SHOW;
                listener.onShowFail(code.code, code.msg);
            }
        });
    }

    /**
     * A plan with no limit is never over it. With DAY and a limit of 3, a stored count of 3 for
     * today means over. With COLD_START, only shows since the process started count. Any other
     * limit type is never over.
     */
    private boolean overLimit(PlanBean plan) {
        Integer limit = plan.getShowLimitNum();
        if (limit == null) {
            return false;
        }
        if (TextUtils.equals(plan.getShowLimitType(), LimitType.DAY)) {
            return PromotionSpUtils.getTodayShowCount(plan.getPlanId()) >= limit;
        }
        if (TextUtils.equals(plan.getShowLimitType(), LimitType.COLD_START)) {
            // A missing entry means no show in this process yet, so the plan is not over its
            // limit.
            Integer shows = coldStartShows.get(plan.getPlanId());
            return shows != null && shows >= limit;
        }
        return false;
    }

    private void show(Activity activity, PlanBean plan, int width, int height, ViewGroup container, OnPromotionShowListener listener) {
        // Shows are counted only when the displayer reports onShow, so a display that fails never
        // uses up the limit.
        OnPromotionShowListener counting = new OnPromotionShowListener() {
            @Override
            public void onShowFail(int code, String msg) {
                listener.onShowFail(code, msg);
            }

            @Override
            public void onShow() {
                String id = plan.getPlanId();
                // Reads today's stored count and writes it back plus one. For example, 2 becomes
                // 3.
                PromotionSpUtils.setTodayShowCount(id, PromotionSpUtils.getTodayShowCount(id) + 1);
                Integer shows = coldStartShows.get(id);
                // The first show in the process stores 1, and each later show adds one.
                coldStartShows.put(id, shows == null ? 1 : shows + 1);
                listener.onShow();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        };
        PlanStyleBean style = plan.getStyleConfig();
        // A missing style config leaves the type null, which falls through to NO_STYLE.
        String type = style == null ? null : style.getStyle();
        if (TextUtils.equals(type, PromoteStyle.POP)) {
            new OverlayPromotion().show(activity, plan, counting);
        } else if (TextUtils.equals(type, PromoteStyle.AD) && TextUtils.equals(plan.getAdStyle(), AdType.SPLASH)) {
            new GuidePromotion().show(activity, plan, counting);
        } else if (TextUtils.equals(type, PromoteStyle.AD) && TextUtils.equals(plan.getAdStyle(), AdType.INTERSTITIAL)) {
            // "half" picks the float dialog. Any other value, including null, picks the centred
            // dialog.
            if (TextUtils.equals(style.getInterstitialType(), "half")) {
                new FloatDialogPromotion().show(activity, plan, counting);
            } else {
                new CenterDialogPromotion().show(activity, plan, counting);
            }
        } else if (TextUtils.equals(type, PromoteStyle.AD) && TextUtils.equals(plan.getAdStyle(), AdType.BANNER) && container != null) {
            new BannerPromotion().show(activity, plan, width, height, container, counting);
        } else {
            // This failure goes straight to the caller's listener, so it is not counted.
            listener.onShowFail(MessCode.NO_STYLE.code, MessCode.NO_STYLE.msg);
        }
    }

    /**
     * Publishes one launcher shortcut per styleConfig.shortcuts entry of the app's first plan that has any. Template
     * "2" opens the single-tap retention page, any other the multi-select one; both lead on to launchClass.
     */
    public void addDeleteCuts(Activity activity, String appId, Class<?> launchClass) {
        // Plans are looked up by app id here, not by entry.
        fetchPlans("productId", appId, new PlansCallback() {
            @Override
            public void onPlans(List<PlanBean> plans) {
                // On a failed fetch, no shortcuts are changed and nothing is reported.
                if (plans == null) {
                    return;
                }
                for (PlanBean plan : plans) {
                    // A plan with no style config or no shortcut entries is skipped.
                    List<ShortcutDto> shortcuts = plan.getStyleConfig() == null ? null : plan.getStyleConfig().getShortcuts();
                    if (shortcuts == null || shortcuts.isEmpty()) {
                        continue;
                    }
                    List<ShortcutInfoCompat> infos = new ArrayList<>();
                    // The index i is passed to the page so it can read the matching shortcut entry
                    // of the plan.
                    for (int i = 0; i < shortcuts.size(); i++) {
                        ShortcutDto shortcut = shortcuts.get(i);
                        // Template "2" opens the single-tap page. Any other id, including null,
                        // opens the multi-select page.
                        Intent intent = TextUtils.equals(shortcut.getTemplateId(), "2")
                                ? PromotionDeleteTwoActivity.createIntent(activity, plan, i, launchClass.getName())
                                : PromotionDeleteActivity.createIntent(activity, plan, i, launchClass.getName());
                        // The shortcut id is built from shortcutNum, not from the list index.
                        // Every shortcut uses the app's launcher icon.
                        infos.add(new ShortcutInfoCompat.Builder(activity, "promotion_" + shortcut.getShortcutNum())
                                .setShortLabel(shortcut.getShortcutButtonText())
                                .setIcon(IconCompat.createWithResource(activity, activity.getApplicationInfo().icon))
                                .setIntent(intent.setAction(Intent.ACTION_VIEW))
                                .build());
                    }
                    // Replaces all of the app's dynamic shortcuts with this list.
                    ShortcutManagerCompat.setDynamicShortcuts(activity, infos);
                    // Only the first plan that has shortcut entries is used.
                    return;
                }
            }
        });
    }

    /**
     * GET promotion/v1/plans?key=value from the promotion server; the callback runs on the main thread, with null on
     * any failure.
     */
    private void fetchPlans(String key, String value, PlansCallback callback) {
        // addQueryParameter encodes the value. An invalid base URL makes HttpUrl.get throw on the
        // caller's thread, before any request is made.
        HttpUrl url = HttpUrl.get(ConfigUtils.getBaseUrl() + "/promotion/v1/plans").newBuilder()
                .addQueryParameter(key, value).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PromotionLog.error("PromotionHelper", "fetchPlans---> " + e);
                // Failures are posted as null to the main thread, the same as bad responses.
                mainHandler.post(() -> callback.onPlans(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                PlansResult result = null;
                try {
                    // The body is parsed whatever the HTTP status is. Success is decided only by
                    // the JSON code field. Any exception leaves result null.
                    result = new Gson().fromJson(response.body().string(), PlansResult.class);
                } catch (Exception e) {
                    PromotionLog.error("PromotionHelper", "fetchPlans---> " + e);
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // throws.
                    response.close();
                }
                // The result needs code 0 and a non-null data list. Code 0 with no data gives
                // null, which callers report as ERROR.
                List<PlanBean> plans = result != null && result.code == 0 && result.data != null ? result.data : null;
                mainHandler.post(() -> callback.onPlans(plans));
            }
        });
    }

    private interface PlansCallback {
        void onPlans(List<PlanBean> plans);
    }

    /**
     * Gson fills the fields by name. A response without "code" leaves it at 0, which counts as
     * success.
     */
    private static class PlansResult {
        int code;
        List<PlanBean> data;
    }
}
