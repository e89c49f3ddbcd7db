/*
 * Serializable, mutable record of one promotion plan: ids for the plan, product, vestId, entry and
 * ad; integer codes for entry type and style, jump type and market method; the target package, app
 * name and jump path; a nested PlanStyleBean for the per-component look; a CpsConfig of jump URLs;
 * ad placement ids; and a show limit type and count. Each getter returns the stored field as is
 * and each setter replaces it, so callers share the lists and nested beans by reference. Nothing
 * is validated: unset reference fields stay null and unset int fields stay 0.
 */
package com.sdk.promotion.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 计划Bean
 *
 **/
public class PlanBean implements Serializable {
    //计划id
    private String planId;
    //计划名称
    private String planName;
    //所属产品id
    private String productId;
    //马甲id
    private String vestId;
    //入口类型
    private int inletType;
    //入口样式
    private int inletStyle;
    //跳转类型
    private int jumpType;
    //外显方式
    private int marketMethod;
    //包名
    private String pkgName;
    //appName
    private String appName;
    //跳转路径
    private String jumpLine;
    //入口id
    private String inletId;
    //推广样式
    private String adStyle;
    //不同组件样式
    private PlanStyleBean styleConfig;
    //跳转配置
    private CpsConfig urlConfig;
    //广告位id列表
    private List<String> adPlacementIds;
    //展示限制类型
    private String showLimitType;
    //展示限制次数
    private Integer showLimitNum;
    //广告Id
    private String adId;

    public String getAdId() {
        return adId;
    }

    /**
     * Returns the same list object that was set, or null, so adding to it changes this plan's
     * placements.
     */
    public List<String> getAdPlacementIds() {
        return adPlacementIds;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getAppName() {
        return appName;
    }

    public String getInletId() {
        return inletId;
    }

    /**
     * Unset int codes read as 0, so 0 cannot be told apart from a missing value; this class does
     * not define what each number means.
     */
    public int getInletStyle() {
        return inletStyle;
    }

    public int getInletType() {
        return inletType;
    }

    public String getJumpLine() {
        return jumpLine;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getMarketMethod() {
        return marketMethod;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Boxed, so it is null when no limit count was set; unboxing a null here into an int throws
     * NullPointerException.
     */
    public Integer getShowLimitNum() {
        return showLimitNum;
    }

    public String getShowLimitType() {
        return showLimitType;
    }

    /**
     * Nested style bean shared by reference; null when the plan carries no style config.
     */
    public PlanStyleBean getStyleConfig() {
        return styleConfig;
    }

    /**
     * Jump URLs, returned without copying and null until set.
     */
    public CpsConfig getUrlConfig() {
        return urlConfig;
    }

    public String getVestId() {
        return vestId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPlacementIds(List<String> adPlacementIds) {
        this.adPlacementIds = adPlacementIds;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setInletId(String inletId) {
        this.inletId = inletId;
    }

    public void setInletStyle(int inletStyle) {
        this.inletStyle = inletStyle;
    }

    public void setInletType(int inletType) {
        this.inletType = inletType;
    }

    public void setJumpLine(String jumpLine) {
        this.jumpLine = jumpLine;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setMarketMethod(int marketMethod) {
        this.marketMethod = marketMethod;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Accepts null, which clears the count.
     */
    public void setShowLimitNum(Integer showLimitNum) {
        this.showLimitNum = showLimitNum;
    }

    public void setShowLimitType(String showLimitType) {
        this.showLimitType = showLimitType;
    }

    public void setStyleConfig(PlanStyleBean styleConfig) {
        this.styleConfig = styleConfig;
    }

    public void setUrlConfig(CpsConfig urlConfig) {
        this.urlConfig = urlConfig;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }

    /**
     * Nested beans print through their own toString, so the output includes the PlanStyleBean and
     * CpsConfig field dumps, and the placement list prints its ids in brackets.
     */
    @Override
    public String toString() {
        return "PlanBean{" +
                "planId='" + planId + '\'' +
                ", planName='" + planName + '\'' +
                ", productId='" + productId + '\'' +
                ", vestId='" + vestId + '\'' +
                ", inletType=" + inletType +
                ", inletStyle=" + inletStyle +
                ", jumpType=" + jumpType +
                ", marketMethod=" + marketMethod +
                ", pkgName='" + pkgName + '\'' +
                ", appName='" + appName + '\'' +
                ", jumpLine='" + jumpLine + '\'' +
                ", inletId='" + inletId + '\'' +
                ", adStyle='" + adStyle + '\'' +
                ", styleConfig=" + styleConfig +
                ", urlConfig=" + urlConfig +
                ", adPlacementIds=" + adPlacementIds +
                ", showLimitType='" + showLimitType + '\'' +
                ", showLimitNum='" + showLimitNum + '\'' +
                '}';
    }
}
