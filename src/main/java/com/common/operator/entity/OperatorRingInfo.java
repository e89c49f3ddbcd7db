/*
 * Plain holder for a subset of the ConfigVo settings plus operatorResRingType, with getters,
 * setters and a toString for logs. It is not Parcelable, so there is no read or write order to
 * keep in step. All fields are independent, and no setter checks or converts its input.
 */
package com.common.operator.entity;

/**
 * <a>
 * 供应商彩铃实体类
 * </a>
 */
public class OperatorRingInfo{

    private String vestConfigId;       // 供应商配置id号
    private String operatorType;     // 运营商
    private String agentCompanyId;   // 渠道ID
    private String businessPackageCode;     // 套餐ID String 类型
    private String businessPackageId;     // 套餐ID
    private String businessChannelId;  // 业务渠道ID
    private String businessChannelCode;  // 业务渠道ID String类型
    private String onlineUrl;        // 上线 url
    /**
     * Boxed, so it may stay null; toString then prints it as the text null inside quotes.
     */
    private Integer urlType;
    /**
     * A new instance starts at 1 until setOperatorResRingType changes it; the setter accepts any
     * int.
     */
    private int operatorResRingType = 1;

    public String getVestConfigId() {
        return vestConfigId;
    }

    public void setVestConfigId(String vestConfigId) {
        this.vestConfigId = vestConfigId;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getAgentCompanyId() {
        return agentCompanyId;
    }

    public void setAgentCompanyId(String agentCompanyId) {
        this.agentCompanyId = agentCompanyId;
    }

    public String getBusinessPackageCode() {
        return businessPackageCode;
    }

    public void setBusinessPackageCode(String businessPackageCode) {
        this.businessPackageCode = businessPackageCode;
    }

    public String getBusinessPackageId() {
        return businessPackageId;
    }

    public void setBusinessPackageId(String businessPackageId) {
        this.businessPackageId = businessPackageId;
    }

    public String getBusinessChannelId() {
        return businessChannelId;
    }

    public void setBusinessChannelId(String businessChannelId) {
        this.businessChannelId = businessChannelId;
    }

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public void setBusinessChannelCode(String businessChannelCode) {
        this.businessChannelCode = businessChannelCode;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public Integer getUrlType() {
        return urlType;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public int getOperatorResRingType() {
        return operatorResRingType;
    }

    public void setOperatorResRingType(int operatorResRingType) {
        this.operatorResRingType = operatorResRingType;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers included, so an operatorResRingType of
        // 1 prints as operatorResRingType='1'.
        return "OperatorRingInfo{" +
                "vestConfigId='" + vestConfigId + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", agentCompanyId='" + agentCompanyId + '\'' +
                ", businessPackageCode='" + businessPackageCode + '\'' +
                ", businessPackageId='" + businessPackageId + '\'' +
                ", businessChannelId='" + businessChannelId + '\'' +
                ", businessChannelCode='" + businessChannelCode + '\'' +
                ", onlineUrl='" + onlineUrl + '\'' +
                ", urlType='" + urlType + '\'' +
                ", operatorResRingType='" + operatorResRingType + '\'' +
                '}';
    }
}
