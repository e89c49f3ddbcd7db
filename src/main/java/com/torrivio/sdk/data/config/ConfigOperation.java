/*
 * Keeps the ad configuration in static maps and decides whether an ad source may be shown.
 * loadConfig fetches the service config on the io scheduler and stores the whole response as JSON
 * in preferences. Back on the main thread, initConfigMap rebuilds the placement, group and rule
 * maps from that stored string before the listener fires; a failed fetch rebuilds them from
 * whatever string was stored earlier. getSourceList, getGroupSourceList and getRuleCode read those
 * maps, and initStartPre requests ads for placements flagged for start preload. saveAdShowInfo
 * writes per-source show counts to preferences, and isAdShowNext reads the same records to enforce
 * day and hour caps and a minimum interval.
 */
package com.torrivio.sdk.data.config;

import android.app.Activity;
import android.text.TextUtils;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.net.api.AdConfigClient;
import com.torrivio.sdk.data.entity.PreloadBean;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.data.entity.SourceShowInfo;
import com.torrivio.sdk.data.sp.PreferencesManager;
import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.BaseRequestParams;
import com.torrivio.sdk.net.entity.ResultBean;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.utils.LogUtils;
import com.google.gson.Gson;
import com.ixmebex.analytics.TheoneclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigOperation {
    private static final String TAG = "TorriVioSDK";

    /**
     * Length of the daily show window: 1000 * 3600 * 24 = 86,400,000 ms. isAdShowUp and
     * saveAdShowInfo both compare elapsed time against it.
     */
    private static int DAY_TOTAL_MS = 1000 * 3600 * 24;
    /**
     * Length of the hourly show window, 3,600,000 ms, used the same way as the daily one.
     */
    private static int HOUR_TOTAL_MS = 1000 * 3600;

    /**
     * Holds, per placement, its waterfall sources followed by its bidding sources, in config
     * order. It is null before the first initConfigMap and again after clearConfigCache, and that
     * null makes the listener form of getSourceList fetch again.
     */
    private static HashMap<String, List<SourceBean>> mConfigMap;//key： placementId
    //存放策略id
    private static HashMap<String, Integer> mGroupRuleMap;//key： groupId，value rulecode
    //存放所有的sourceBean信息
    private static LinkedHashMap<String, List<SourceBean>> mGroupSourceMap;//key： placementId + groupId

    /**
     * Filled by getAdRetryConfig under three fixed keys. Each successful fetch overwrites them,
     * and nothing in this class clears the map.
     */
    private static HashMap<String, String> mAdRetryConfigMap = new HashMap<>();
    /**
     * These flags stay false until initSupportAdapter runs its class probes.
     */
    public static boolean isSupportBaidu;
    public static boolean isSupportTanx;
    public static boolean isSupportHuawei;
    public static boolean isSupportPromotion;
    public static boolean isSupportUc;
    public static boolean isSupportVivo;
    public static boolean isSupportTopOn;

    /**
     * Maps placementId to the size and style to request at start; initConfigMap fills it and
     * preLoadAd reads it.
     */
    private static HashMap<String, PreloadBean> mStartPre = null;
    /**
     * Set to true by initConfigMap as soon as any waterfall or bidding source has platform "csjm".
     * Nothing here sets it back to false, including clearConfigCache.
     */
    public static boolean isContainCSjM = false;

    /**
     * Only the placement map and the preload map are dropped. The group, rule and retry maps keep
     * their contents until the next initConfigMap or retry fetch replaces them.
     */
    public static void clearConfigCache() {
        mConfigMap = null;
        mStartPre = null;
    }

    /**
     * Fires its own request beside the main config fetch, with no ordering between the two, so the
     * retry map can still be empty when the config listener runs.
     */
    private static void getAdRetryConfig() {
        BaseRequestParams requestParams = new BaseRequestParams();

        AdConfigClient.getInstance()
                .getRetryConfig(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AdRetryConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<AdRetryConfigBean> resultBean) {
                        // A non-zero code, a missing body or missing configs leaves the previous
                        // retry values in place. Values the server omits are stored as whatever
                        // the getters return for them.
                        if (resultBean.getCode() == 0 && resultBean.getData() != null && resultBean.getData().getConfigs() != null) {

                            String csj_retry_codes = resultBean.getData().getConfigs().getCsj_retry_codes();
                            String gdt_retry_codes = resultBean.getData().getConfigs().getGdt_retry_codes();
                            String kw_retry_codes = resultBean.getData().getConfigs().getKw_retry_codes();

                            mAdRetryConfigMap.put("csj_retry_codes", csj_retry_codes);
                            mAdRetryConfigMap.put("gdt_retry_codes", gdt_retry_codes);
                            mAdRetryConfigMap.put("kw_retry_codes", kw_retry_codes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.showLogE(TAG, "getAdRetryConfig---> onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the same map instance the fetch writes into, so callers see later updates without
     * calling again.
     */
    public static HashMap<String, String> getAdRetryConfigMap() {
        return mAdRetryConfigMap;
    }

    /**
     * Called once after initConfigMap has rebuilt the maps, on the main thread, whether the fetch
     * succeeded or failed.
     */
    public interface OnLoadConfigListener {
        void onLoaded();
    }


    /**
     * 按 placementId + groupId 取出该组的广告源
     */
    public static List<SourceBean> getGroupSourceList(String placementId, String groupId) {
        // Returns null both before any config is parsed and when the key is absent. Callers must
        // pass the same placementId and groupId pair that initConfigMap used to build the key.
        List<SourceBean> list = null;
        if (mGroupSourceMap != null) {
            list = mGroupSourceMap.get(placementId + groupId);
        }
        return list;
    }

    public static int getGroupSourceSize(String placementId, String groupId) {
        List<SourceBean> list = getGroupSourceList(placementId, groupId);
        // A group that was never parsed counts as size 0, the same as an empty one.
        if (list == null) return 0;

        return list.size();
    }

    public static int getRuleCode(String groupId) {
        // 0 is returned both for an unknown groupId and before any config is parsed, so callers
        // cannot tell a rule code of 0 from a missing rule.
        int code = 0;
        if (mGroupRuleMap != null && mGroupRuleMap.get(groupId) != null) {
            code = mGroupRuleMap.get(groupId);
        }

        return code;
    }

    /**
     * The lock covers only the check and the start of loadConfig. The listener runs later on the
     * main thread, so it is outside the lock. An empty map also triggers a fetch here, unlike
     * initStartPre, which checks only for null.
     */
    public static synchronized void getSourceList(String placementId, OnGetAdConfigListener listener) {

        if (mConfigMap == null || mConfigMap.size() == 0) {
            loadConfig(new OnLoadConfigListener() {
                @Override
                public void onLoaded() {
                    if (listener != null) {
                        // This runs after initConfigMap. The list may still be null if the
                        // placement is absent or parsing stopped early.
                        listener.onGetAdConfig(mConfigMap.get(placementId));
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onGetAdConfig(mConfigMap.get(placementId));
            }
        }
    }

    /**
     * Never fetches. It returns null if no config has been parsed yet or the placement is unknown.
     */
    public static List<SourceBean> getSourceList(String placementId) {
        List<SourceBean> list = null;
        if (mConfigMap != null) {
            list = mConfigMap.get(placementId);
        }
        return list;
    }

    /**
     * Rebuilds every config map from the JSON string that loadConfig saved in preferences. It is
     * called after both a successful and a failed fetch.
     */
    private static void initConfigMap() {
        mConfigMap = new HashMap<>();
        mGroupRuleMap = new HashMap<>();
        mGroupSourceMap = new LinkedHashMap<>();
        // All four maps are replaced before parsing starts. If no config string is stored, they
        // stay empty rather than null, so initStartPre will not fetch again but getSourceList with
        // a listener will.
        mStartPre = new HashMap<>();
        String config = PreferencesManager.get().getAdServiceConfig();
        if (TextUtils.isEmpty(config)) return;
        try {
            JSONObject jsonAll = new JSONObject(config);

            // A missing "data" or "placementList" throws a NullPointerException here. The catch at
            // the end handles it, and all maps are left empty.
            JSONObject jsonAllData = jsonAll.optJSONObject("data");
            JSONArray dataArray = jsonAllData.optJSONArray("placementList");

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject = dataArray.optJSONObject(i);

                JSONArray sourceList = jsonObject.optJSONArray("sourceList");
                JSONArray bidList = jsonObject.optJSONArray("biddingList");

                String placementId = jsonObject.optString("placementId");

                String placementAggregationId = jsonObject.optString("placementAggregationId");
                String style = jsonObject.optString("style");
                boolean isPreload = jsonObject.optBoolean("preload");
                boolean preloadStart = jsonObject.optBoolean("preloadStart");
                // Only placements flagged preloadStart are recorded for preLoadAd. A repeated
                // placementId overwrites the earlier entry.
                if (preloadStart) {
                    PreloadBean preloadBean = new PreloadBean(placementId, style, jsonObject.optInt("plWidth"), jsonObject.optInt("plHeight"));
                    mStartPre.put(placementId, preloadBean);
                }
                String wfSingleType = jsonObject.optString("wfSingleType");
                // org.json's optDouble returns NaN when the key is missing, so a placement without
                // these timeouts passes NaN to every one of its sources.
                float wfSingleTimeout = (float) jsonObject.optDouble("wfSingleTimeout");
                String wfTotalType = jsonObject.optString("wfTotalType");
                float wfTotalTimeout = (float) jsonObject.optDouble("wfTotalTimeout");

                boolean openTrusteeship = jsonObject.optBoolean("openTrusteeship");

                int initialPricePosition = jsonObject.optInt("initialPricePosition");
                int nextReqUpStep = jsonObject.optInt("nextReqUpStep");

                String wfBiddingType = jsonObject.optString("wfBiddingType");
                int wfBiddingTimeout = jsonObject.optInt("wfBiddingTimeout");

                boolean checkBackUser = jsonObject.optBoolean("checkBackUser");
                int maxShow = jsonObject.optInt("maxShow");

                JSONArray listRule = jsonObject.optJSONArray("ruleList");

                if (listRule != null && listRule.length() != 0) {
                    for (int j = 0; j < listRule.length(); j++) {
                        // Unlike the opt calls, getJSONObject, getString and getInt throw when a
                        // key is missing. The throw ends the whole parse at the catch below, so
                        // later placements are not loaded.
                        JSONObject ruleJson = listRule.getJSONObject(j);

                        String groupId = ruleJson.getString("groupId");
                        int ruleCode = ruleJson.getInt("ruleCode");
                        mGroupRuleMap.put(groupId, ruleCode);
                    }
                }

                List<SourceBean> list = new ArrayList<>();

                if (sourceList != null) {
                    for (int j = 0; j < sourceList.length(); j++) {
                        JSONObject jsonSource = sourceList.getJSONObject(j);

                        SourceBean sourceBean = new SourceBean();

                        // Placement-level waterfall settings are copied onto every source bean, so
                        // each bean carries everything a loader needs on its own.
                        sourceBean.setWfSingleType(wfSingleType);
                        sourceBean.setWfSingleTimeout(wfSingleTimeout);
                        sourceBean.setWfTotalType(wfTotalType);
                        sourceBean.setWfTotalTimeout(wfTotalTimeout);
                        sourceBean.setOpenTrusteeship(openTrusteeship);
                        sourceBean.setInitialPricePosition(initialPricePosition);
                        sourceBean.setNextReqUpStep(nextReqUpStep);
                        sourceBean.setStyle(style);
                        sourceBean.setPreload(isPreload);

                        String platform = jsonSource.optString("platform");

                        if (TextUtils.equals(platform, "csjm")) {
                            isContainCSjM = true;
                        }
                        sourceBean.setPlacementAggregationId(placementAggregationId);
                        sourceBean.setSourceId(jsonSource.optString("sourceId"));
                        sourceBean.setAppId(jsonSource.optString("appId"));
                        sourceBean.setPosId(jsonSource.optString("posId"));
                        sourceBean.setPlatform(platform);
                        sourceBean.setExpUpDay(jsonSource.optInt("expUpDay"));
                        sourceBean.setExpUpHour(jsonSource.optInt("expUpHour"));
                        sourceBean.setExpInterval(jsonSource.optInt("expInterval"));
                        sourceBean.setAppKey(jsonSource.optString("appKey"));
                        sourceBean.setAppNewKey(jsonSource.optString("appNewKey"));
                        sourceBean.setPlacementPositionId(jsonSource.optString("placementPositionId"));

                        sourceBean.setCheckBackUser(checkBackUser);
                        sourceBean.setMaxShow(maxShow);
                        sourceBean.setPlacementId(placementId);
                        String groupId = jsonSource.optString("groupId");
                        //groupId 为空时用序号作为 groupId
                        if (TextUtils.isEmpty(groupId)) {
                            sourceBean.setGroupId(String.valueOf(j));
                        } else {
                            sourceBean.setGroupId(groupId);
                        }
                        sourceBean.setPrice(jsonSource.optDouble("price"));
                        sourceBean.setTransmissionStatus(jsonSource.optInt("transmissionStatus"));
                        sourceBean.setTransmissionRate(jsonSource.optInt("transmissionRate"));
                        sourceBean.setTransmissionPlatforms(jsonSource.optString("transmissionPlatforms"));
                        sourceBean.setExt(jsonSource.optJSONObject("ext"));
                        list.add(sourceBean);

                        // Sources sharing a placement and group are appended to one LinkedList in
                        // config order. The list is created on the first source of that group.
                        List<SourceBean> mGroupSourceList = mGroupSourceMap.get(placementId + sourceBean.getGroupId());
                        if (mGroupSourceList == null) {
                            mGroupSourceList = new LinkedList<>();
                            mGroupSourceList.add(sourceBean);
                            mGroupSourceMap.put(placementId + sourceBean.getGroupId(), mGroupSourceList);
                        } else {
                            mGroupSourceList.add(sourceBean);
                        }
                    }
                }

                // Bidding entries are appended after all waterfall entries in the same placement
                // list and are not added to the group map.
                if (bidList != null) {
                    for (int j = 0; j < bidList.length(); j++) {
                        JSONObject jsonSource = bidList.getJSONObject(j);

                        SourceBean sourceBean = new SourceBean();

                        sourceBean.setBidding(true);
                        sourceBean.setStyle(style);
                        sourceBean.setPreload(isPreload);

                        sourceBean.setPlacementAggregationId(placementAggregationId);
                        //sourceId 为空时使用 biddingId
                        sourceBean.setSourceId(jsonSource.optString("sourceId"));
                        // For example, an entry with an empty "sourceId" and a "biddingId" uses
                        // the biddingId as its source id.
                        if (TextUtils.isEmpty(sourceBean.getSourceId())) {
                            sourceBean.setSourceId(jsonSource.optString("biddingId"));
                        }
                        String platform = jsonSource.optString("platform");
                        if (TextUtils.equals(platform, "csjm")) {
                            isContainCSjM = true;
                        }
                        sourceBean.setAppId(jsonSource.optString("appId"));
                        sourceBean.setPosId(jsonSource.optString("posId"));
                        sourceBean.setPlatform(platform);
                        sourceBean.setExpUpDay(jsonSource.optInt("expUpDay"));
                        sourceBean.setExpUpHour(jsonSource.optInt("expUpHour"));
                        sourceBean.setExpInterval(jsonSource.optInt("expInterval"));

                        sourceBean.setAppKey(jsonSource.optString("appKey"));
                        sourceBean.setAppNewKey(jsonSource.optString("appNewKey"));
                        sourceBean.setPlacementPositionId(jsonSource.optString("placementPositionId"));
                        sourceBean.setPrice(jsonSource.optDouble("price"));

                        sourceBean.setCheckBackUser(checkBackUser);
                        sourceBean.setMaxShow(maxShow);

                        // The bidding type and timeout go into the single-request fields. The int
                        // timeout is widened to float, and the total-timeout fields are left
                        // unset.
                        sourceBean.setWfSingleType(wfBiddingType);
                        sourceBean.setWfSingleTimeout(wfBiddingTimeout);
                        sourceBean.setTransmissionStatus(jsonSource.optInt("transmissionStatus"));
                        sourceBean.setTransmissionRate(jsonSource.optInt("transmissionRate"));
                        sourceBean.setTransmissionPlatforms(jsonSource.optString("transmissionPlatforms"));
                        sourceBean.setExt(jsonSource.optJSONObject("ext"));
                        list.add(sourceBean);
                    }
                }

                // A placementId that appears twice in placementList keeps only the list from its
                // last occurrence.
                mConfigMap.put(placementId, list);
            }

            LogUtils.showLogE(TAG, "mGroupRuleMap---> " + mGroupRuleMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads from the current maps when a config exists. Otherwise it fetches first and preloads
     * in the listener, on the main thread.
     */
    public static void initStartPre(Activity activity) {
        if (mConfigMap == null) {
            loadConfig(new OnLoadConfigListener() {
                @Override
                public void onLoaded() {
                    preLoadAd(activity);
                }
            });

        } else {
            preLoadAd(activity);
        }
    }

    /**
     * Each flag is the result of trying to load one adapter class by name. It is true only when
     * that class is on the classpath.
     */
    public static void initSupportAdapter() {
        isSupportBaidu = isSupportBaidu();
        isSupportTanx = isSupportTanx();
        isSupportHuawei = isSupportHuawei();
        isSupportUc = isSupportUc();
        isSupportVivo = isSupportVivo();
        isSupportPromotion = isSupportPromotion();
        isSupportTopOn = isSupportTopOn();
    }

    /**
     * 判断是否不显示
     */
    public static boolean isAdShowNext(SourceBean sourceBean) {
        // Returns true when the source should be skipped. A null source, or one with no stored
        // show record, may always be shown.
        if (sourceBean == null) return false;

        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();

        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        if (sourceShowInfo == null) {
            return false;
        }

        // Day and hour caps are checked first and apply even when no interval is configured.
        if (isAdShowUp(sourceBean)) return true;

        int adInterval = sourceBean.getExpInterval();
        // An interval of 0 turns off the minimum spacing between shows.
        if (adInterval == 0) return false;

        long currentTime = System.currentTimeMillis();
        // expInterval is in seconds. For example, 30 becomes 30,000 ms, and a last show 10,000 ms
        // ago makes this return true.
        if (adInterval != 0 && (currentTime - sourceShowInfo.getShowTs() < adInterval * 1000)) {
            LogUtils.showLogE(TAG, " isAdShowNext 不超过展示间隔---> sourceBean: " + sourceBean);
            return true;
        }

        LogUtils.showLogE(TAG, " isAdShowNext 超过展示间隔---> sourceBean: " + sourceBean);
        return false;
    }

    /**
     * Reads the record under the same placementId-posId key that saveAdShowInfo writes. A cap of 0
     * or less turns that cap off.
     */
    private static boolean isAdShowUp(SourceBean sourceBean) {
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();

        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        if (sourceShowInfo == null) {
            return false;
        }

        int showDayCount = sourceShowInfo.getDayShowCount();
        int showHourCount = sourceShowInfo.getHourShowCount();

        long currentTime = System.currentTimeMillis();

        // A cap counts only while its window is open. For example, with expUpDay 5, a dayShowCount
        // of 5 and a window that began 3 hours ago, this returns true; once 86,400,000 ms have
        // passed since the window began, the count is ignored.
        if (sourceBean.getExpUpDay() > 0 && (currentTime - sourceShowInfo.getShowDayTs() < DAY_TOTAL_MS)
                && showDayCount >= sourceBean.getExpUpDay()) {
            LogUtils.showLogE(TAG, " isAdShowUp 超过一天展示上限---> "
                    + " dayShowCount:" + showDayCount + " sourceBean: " + sourceBean);
            return true;
        }

        // The hourly cap works the same way against the window that began at showHourTs.
        if (sourceBean.getExpUpHour() > 0 && (currentTime - sourceShowInfo.getShowHourTs() < HOUR_TOTAL_MS)
                && showHourCount >= sourceBean.getExpUpHour()) {
            LogUtils.showLogE(TAG, " isAdShowUp 超过小时展示上限---> " + "hourShowCount---> " + showHourCount + " sourceBean: " + sourceBean);
            return true;
        }

        return false;
    }


    /**
     * Catching Exception covers the ClassNotFoundException thrown when the adapter is not
     * packaged. That outcome is logged and reported as false rather than failing initialization.
     */
    private static boolean isSupportBaidu() {
        try {
            Class.forName("com.torrivio.sdk.source.baidu.BaiduBaseAdLoad");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> baidu 广告不支持，请检查 baidu_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> baidu 广告支持");
        return true;
    }

    private static boolean isSupportTanx() {
        try {
            Class.forName("com.torrivio.sdk.source.tanx.TanXBaseAdLoad");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> tanx 广告不支持，请检查 tanx_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> tanx 广告支持");
        return true;
    }

    private static boolean isSupportHuawei() {
        try {
            Class.forName("com.torrivio.sdk.source.huawei.HwBaseAdLoad");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> huawei 广告不支持，请检查 huawei_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> huawei 广告支持");
        return true;
    }

    private static boolean isSupportUc() {
        try {
            Class.forName("com.torrivio.sdk.source.uc.UcBaseAdLoad");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> UC 广告不支持，请检查 uc_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> uc 广告支持");
        return true;
    }

    private static boolean isSupportVivo() {
        try {
            Class.forName("com.torrivio.sdk.source.vivo.VivoBaseAdLoad");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> Vivo 广告不支持，请检查 vivo_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> Vivo 广告支持");
        return true;
    }

    private static boolean isSupportPromotion() {
        try {
            Class.forName("com.sdk.promotion.PromotionHelper");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> 交叉推广SDK不支持");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> 支持交叉推广SDK ");
        return true;
    }

    private static boolean isSupportTopOn() {
        try {
            Class.forName("com.torrivio.sdk.source.topon.TopOnBaseAdLoad");
        } catch (Exception e) {
            LogUtils.showLogE(TAG, "isSupportAdapter----> TopOn SDK 不支持 请检查 topon_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
        LogUtils.showLogE(TAG, "isSupportAdapter----> TopOn 广告支持");
        return true;
    }


    /**
     * On every call it starts a fetch of the service config and also a separate retry-config
     * fetch. The listener is called on both success and error, after initConfigMap.
     */
    public static void loadConfig(final OnLoadConfigListener listener) {
        BaseRequestParams requestParams = new BaseRequestParams();

        AdConfigClient.getInstance()
                .getServiceConfig(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AdServiceConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<AdServiceConfigBean> resultBean) {
                        LogUtils.LogD(TAG, " loadConfig success ---> ");
                        // Only a zero code replaces the stored config. Any other code keeps the
                        // earlier string, which initConfigMap then parses again.
                        if (resultBean.getCode() == 0) {
                            try {
                                // The whole ResultBean is serialized, so the stored JSON has the
                                // "data" -> "placementList" shape that initConfigMap reads back.
                                String json = new Gson().toJson(resultBean);
                                PreferencesManager.get().setAdServiceConfig(json);
                                LogUtils.Log_json(TAG, json);
                            } catch (Exception e) {
                                LogUtils.LogE(TAG, " loadConfig error ---> " + e);
                            }
                        }

                        // The maps are rebuilt from preferences rather than from resultBean
                        // directly, so success, a rejected code and an error all take the same
                        // parse path.
                        initConfigMap();

                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.showLogE(TAG, "loadConfig onError---> " + e.getMessage());
                        // After logging the failure event, the maps are rebuilt from the last
                        // stored config, so a previously saved config still serves requests
                        // offline.
                        logGetAdConfigFail();
                        initConfigMap();

                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        getAdRetryConfig();
    }

    private static void logGetAdConfigFail() {
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "getAdConfigFail");
    }

    /**
     * Requests one ad per placement recorded in mStartPre, with a null second argument to
     * requestAd. An empty or null map does nothing.
     */
    private static void preLoadAd(Activity activity) {

        if (mStartPre != null) {
            try {
                for (Map.Entry<String, PreloadBean> entry : mStartPre.entrySet()) {

                    String placementId = entry.getKey();
                    PreloadBean bean = entry.getValue();

                    LogUtils.showLogE(TAG, "initStartPre placementId and type :" + bean);
                    // Styles other than the five listed are skipped silently. A null style throws
                    // in the switch and ends the loop at the catch.
                    switch (bean.getStyle()) {
                        case "rewardvideo":
                            TorriVioService.rewardVideoAd(placementId).requestAd(activity, null);
                            break;
                        case "interstitial":
                            DInterstitialAd dInterstitialAd = TorriVioService.interstitialAd(placementId);
                            // The preload size is applied only when a positive width was
                            // configured; otherwise the ad object's own size is used.
                            if (bean.getPlWidth() > 0) {
                                dInterstitialAd.setAdSize(bean.getPlWidth(), bean.getPlHeight());
                            }
                            dInterstitialAd.requestAd(activity, null);
                            break;
                        case "fullscreenvideo":
                            TorriVioService.fullScreenVideoAd(placementId).requestAd(activity, null);
                            break;
                        case "nativead":
                            DNativeAd dNativeAd = TorriVioService.nativeAd(placementId);
                            if (bean.getPlWidth() > 0) {
                                dNativeAd.setAdSize(bean.getPlWidth(), bean.getPlHeight());
                            }
                            dNativeAd.requestAd(activity, null);
                            break;
                        case "drawnative":
                            DDrawNativeAd dDrawNativeAd = TorriVioService.drawNativeAd(placementId);
                            if (bean.getPlWidth() > 0) {
                                dDrawNativeAd.setAdSize(bean.getPlWidth(), bean.getPlHeight());
                            }
                            dDrawNativeAd.requestAd(activity, null);
                            break;
                    }
                }
            } catch (Exception e) {
                LogUtils.showLogE(TAG, "initStartPre exception---> " + e.getMessage());
            }
        }

    }

    /**
     * Updates the day count, the hour count and the last-show time for the source under its
     * placementId-posId key. isAdShowNext and isAdShowUp read these values.
     */
    public static void saveAdShowInfo(SourceBean sourceBean) {
        if (sourceBean == null) return;

        //未配置展示上限和间隔时不记录
        if (!(sourceBean.getExpUpHour() == 0 && sourceBean.getExpUpDay() == 0 && sourceBean.getExpInterval() == 0)) {
            String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();

            SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
            long currentTime = System.currentTimeMillis();
            // A first show opens both windows at the current time; the counts below then start
            // from 0 + 1.
            if (sourceShowInfo == null) {
                sourceShowInfo = new SourceShowInfo();
                sourceShowInfo.setShowDayTs(currentTime);
                sourceShowInfo.setShowHourTs(currentTime);
            }

            long dayShowTs = sourceShowInfo.getShowDayTs();
            long hourShowTs = sourceShowInfo.getShowHourTs();

            int newDayShowCount;
            int newHourShowCount;
            int dayShowCount = sourceShowInfo.getDayShowCount();
            int hourShowCount = sourceShowInfo.getHourShowCount();
            // The windows are fixed and start again once they expire. For example, if the day
            // window began at t0 and this show is at t0 + 2 h, the day count goes up by one, while
            // the hour window restarts at now with a count of 1.
            if ((currentTime - dayShowTs) < DAY_TOTAL_MS) {
                newDayShowCount = dayShowCount + 1;
            } else {
                LogUtils.showLogE(TAG, "展示间隔时间超过一天--->");
                sourceShowInfo.setShowDayTs(currentTime);
                newDayShowCount = 1;
            }

            if ((currentTime - hourShowTs) < HOUR_TOTAL_MS) {
                newHourShowCount = hourShowCount + 1;
            } else {
                LogUtils.showLogE(TAG, "展示间隔时间超过1小时--->");
                sourceShowInfo.setShowHourTs(currentTime);
                newHourShowCount = 1;
            }

            sourceShowInfo.setDayShowCount(newDayShowCount);
            sourceShowInfo.setHourShowCount(newHourShowCount);
            // showTs always records the latest show, so isAdShowNext measures its interval from
            // this moment.
            sourceShowInfo.setShowTs(currentTime);

            PreferencesManager.get().setSourceShowInfo(keyId, sourceShowInfo);
            LogUtils.showLogD(TAG, " saveAdShowInfo---> keyId: " + keyId + " dayShowCount: " + newDayShowCount + " hourShowCount: " + newHourShowCount);
        }
    }


}
