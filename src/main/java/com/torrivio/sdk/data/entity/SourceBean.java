/*
 * Mutable carrier of one ad source's settings. The config parser fills it through setters, and the
 * loaders and show-cap checks read it through getters. Every field keeps its Java default (null,
 * 0, 0.0 or false) until its setter runs, so readers must treat an unset string as null and an
 * unset number as zero. Two derived getters read network-specific values out of the ext object
 * rather than from fields. toString prints a compact subset of the fields for logs.
 */
package com.torrivio.sdk.data.entity;

import org.json.JSONObject;

/**
 * One ad source of a placement, as the ad config lists it (waterfall or bidding), with the
 * placement's settings copied in and the current request's session.
 */
public class SourceBean {
    /**
     * Id of the placement this source serves; BaseSourceAdLoad copies it into every analytics
     * event of the source.
     */
    private String placementId;
    private String placementAggregationId;
    private String sourceId;
    /**
     * App id at the network; CsjBaseAd passes it when it starts the Pangle SDK.
     */
    private String appId;
    /**
     * Position id at the network; Pangle builds its slot code from it, and Baidu's splash is
     * created with it.
     */
    private String posId;
    private String platform;
    /**
     * Ad format of the placement; CsjFullScreenVideoAdLoad compares it with "rewardvideo" to
     * choose a reward video over a full-screen video.
     */
    private String style;
    private String groupId;
    private String appKey;
    private String appNewKey;
    private String placementPositionId;
    private String transmissionPlatforms;
    private String wfSingleType;
    private String wfTotalType;
    /**
     * Session id of the current request, added to the analytics events of every load that uses
     * this source.
     */
    private String reqadsess;
    private int expUpDay;
    private int expUpHour;
    private int expInterval;
    private int maxShow;
    private int transmissionStatus;
    private int transmissionRate;
    private int nextReqUpStep;
    private int priority;
    private int initialPricePosition;
    /**
     * Price of the source as the config gives it, printed by toString; a bidding load keeps its
     * own bid separately in bingPrice.
     */
    private double price;
    private float wfSingleTimeout;
    private float wfTotalTimeout;
    /**
     * Time stamp of the current request; it stays 0 until the requester sets it.
     */
    private long reqAdTs;
    /**
     * Network-specific extras from the config. This may stay null, which both derived getters
     * below handle by returning null.
     */
    private JSONObject ext;
    /**
     * When true, loads add their bid to the request-success and exposure events, and Baidu's
     * splash reads its eCPM level as the bid.
     */
    private boolean bidding;
    private boolean preload;
    private boolean checkBackUser;
    private boolean openTrusteeship;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementAggregationId() {
        return placementAggregationId;
    }

    public void setPlacementAggregationId(String placementAggregationId) {
        this.placementAggregationId = placementAggregationId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppNewKey() {
        return appNewKey;
    }

    public void setAppNewKey(String appNewKey) {
        this.appNewKey = appNewKey;
    }

    public String getPlacementPositionId() {
        return placementPositionId;
    }

    public void setPlacementPositionId(String placementPositionId) {
        this.placementPositionId = placementPositionId;
    }

    public String getTransmissionPlatforms() {
        return transmissionPlatforms;
    }

    public void setTransmissionPlatforms(String transmissionPlatforms) {
        this.transmissionPlatforms = transmissionPlatforms;
    }

    public String getWfSingleType() {
        return wfSingleType;
    }

    public void setWfSingleType(String wfSingleType) {
        this.wfSingleType = wfSingleType;
    }

    public String getWfTotalType() {
        return wfTotalType;
    }

    public void setWfTotalType(String wfTotalType) {
        this.wfTotalType = wfTotalType;
    }

    public String getReqadsess() {
        return reqadsess;
    }

    public void setReqadsess(String reqadsess) {
        this.reqadsess = reqadsess;
    }

    public int getExpUpDay() {
        return expUpDay;
    }

    public void setExpUpDay(int expUpDay) {
        this.expUpDay = expUpDay;
    }

    public int getExpUpHour() {
        return expUpHour;
    }

    public void setExpUpHour(int expUpHour) {
        this.expUpHour = expUpHour;
    }

    public int getExpInterval() {
        return expInterval;
    }

    public void setExpInterval(int expInterval) {
        this.expInterval = expInterval;
    }

    public int getMaxShow() {
        return maxShow;
    }

    public void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
    }

    public int getTransmissionStatus() {
        return transmissionStatus;
    }

    public void setTransmissionStatus(int transmissionStatus) {
        this.transmissionStatus = transmissionStatus;
    }

    public int getTransmissionRate() {
        return transmissionRate;
    }

    public void setTransmissionRate(int transmissionRate) {
        this.transmissionRate = transmissionRate;
    }

    public int getNextReqUpStep() {
        return nextReqUpStep;
    }

    public void setNextReqUpStep(int nextReqUpStep) {
        this.nextReqUpStep = nextReqUpStep;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getInitialPricePosition() {
        return initialPricePosition;
    }

    public void setInitialPricePosition(int initialPricePosition) {
        this.initialPricePosition = initialPricePosition;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public float getWfSingleTimeout() {
        return wfSingleTimeout;
    }

    public void setWfSingleTimeout(float wfSingleTimeout) {
        this.wfSingleTimeout = wfSingleTimeout;
    }

    public float getWfTotalTimeout() {
        return wfTotalTimeout;
    }

    public void setWfTotalTimeout(float wfTotalTimeout) {
        this.wfTotalTimeout = wfTotalTimeout;
    }

    public long getReqAdTs() {
        return reqAdTs;
    }

    public void setReqAdTs(long reqAdTs) {
        this.reqAdTs = reqAdTs;
    }

    public JSONObject getExt() {
        return ext;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isCheckBackUser() {
        return checkBackUser;
    }

    public void setCheckBackUser(boolean checkBackUser) {
        this.checkBackUser = checkBackUser;
    }

    public boolean isOpenTrusteeship() {
        return openTrusteeship;
    }

    public void setOpenTrusteeship(boolean openTrusteeship) {
        this.openTrusteeship = openTrusteeship;
    }

    /**
     * GroMore ad type of a csjm source, from the source's ext ("0" interstitial, "3" full-screen type 3).
     */
    public String getGromoreType() {
        // optString with a null fallback gives null for a missing key, so callers get null both
        // when there is no ext and when ext has no gromoreType entry.
        return ext == null ? null : ext.optString("gromoreType", null);
    }

    /**
     * Render type of a gdt source, from the source's ext.
     */
    public String getRenderType() {
        // Same lookup as getGromoreType but for the renderType key; returns null when either ext
        // or the key is absent.
        return ext == null ? null : ext.optString("renderType", null);
    }

    @Override
    public String toString() {
        // Prints seven fields for log lines; ext, the session and the timing and cap settings are
        // left out, so a logged bean does not show them.
        return "SourceBean{placementId=" + placementId + ", platform=" + platform + ", sourceId=" + sourceId
                + ", posId=" + posId + ", groupId=" + groupId + ", price=" + price + ", bidding=" + bidding + '}';
    }
}
