/*
 * Holds a flat set of string, int, boolean and boxed integer settings behind getters and setters,
 * and carries them between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor used by CREATOR and readFromParcel must visit the same fields in the same order.
 * That order is thirteen strings starting with orderId and ending with phoneOperator, then
 * useReportingUrlFlag, the sendCodeFlag byte, urlType and pageStyle. Changing a field means
 * changing all three methods together, or the values that come back land in the wrong fields. A
 * null urlType or pageStyle comes back as 0 after a round trip.
 */
package com.common.operator.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigVo implements Parcelable {


    private String vestConfigId;       // 供应商配置id号
    private String operatorType;     // 运营商
    private String agentCompanyId;   // 渠道ID
    private String businessPackageId;     // 套餐ID
    private String businessPackageCode;     // 套餐ID String 类型
    private String businessChannelId;  // 业务渠道ID
    private String businessChannelCode;  // 业务渠道ID String类型
    private String signeSecret; // 加密key
    private String reportingUrl;     // 上报url
    private String onlineUrl;        // 上线 url
    private int useReportingUrlFlag;      // 是否使用上报 url
    private boolean sendCodeFlag;         // 是否回传业务投诉
    private String orderId;     // 调用第三方传入的订单号
    private String phone;
    private String phoneOperator;  // 区分运营商
    /**
     * Boxed so it can be null before parcelling; writeToParcel turns null into 0.
     */
    private Integer urlType;
    /**
     * Boxed like urlType, and handled the same way by the parcel methods.
     */
    private Integer pageStyle;
    private String orderUrl;        // 第三方订购页路径
    private String productOrderNo;  // 第三方订购单号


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

    public String getBusinessPackageId() {
        return businessPackageId;
    }

    public void setBusinessPackageId(String businessPackageId) {
        this.businessPackageId = businessPackageId;
    }

    public String getBusinessPackageCode() {
        return businessPackageCode;
    }

    public void setBusinessPackageCode(String businessPackageCode) {
        this.businessPackageCode = businessPackageCode;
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

    public String getSigneSecret() {
        return signeSecret;
    }

    public void setSigneSecret(String signeSecret) {
        this.signeSecret = signeSecret;
    }

    public String getReportingUrl() {
        return reportingUrl;
    }

    public void setReportingUrl(String reportingUrl) {
        this.reportingUrl = reportingUrl;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public int getUseReportingUrlFlag() {
        return useReportingUrlFlag;
    }

    public void setUseReportingUrlFlag(int useReportingUrlFlag) {
        this.useReportingUrlFlag = useReportingUrlFlag;
    }

    public boolean isSendCodeFlag() {
        return sendCodeFlag;
    }

    public void setSendCodeFlag(boolean sendCodeFlag) {
        this.sendCodeFlag = sendCodeFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneOperator() {
        return phoneOperator;
    }

    public void setPhoneOperator(String phoneOperator) {
        this.phoneOperator = phoneOperator;
    }

    public Integer getUrlType() {
        return urlType;
    }

    /**
     * int overload of setUrlType; a literal int argument resolves here, while a null argument goes
     * to the Integer overload.
     */
    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public Integer getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(Integer pageStyle) {
        this.pageStyle = pageStyle;
    }

    /**
     * Accepts null, which the int overload cannot.
     */
    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getProductOrderNo() {
        return productOrderNo;
    }

    @Override
    public String toString() {
        // Covers most fields for logging, but urlType, orderUrl and productOrderNo are left out.
        return "ConfigVo{" +
                "orderId=" + orderId +
                "\',phone=\'" + phone +
                "\',vestConfigId=\'" + vestConfigId +
                "\',operatorType=\'" + operatorType +
                "\', agentCompanyId=\'" + agentCompanyId +
                "\', businessPackageId=\'" + businessPackageId +
                "\', businessPackageCode=\'" + businessPackageCode +
                "\', businessChannelId=\'" + businessChannelId +
                "\', businessChannelCode=\'" + businessChannelCode +
                "\', signeSecret=\'" + signeSecret +
                "\', reportingUrl=\'" + reportingUrl +
                "\', onlineUrl=\'" + onlineUrl +
                "\', useReportingUrlFlag=" + useReportingUrlFlag +
                ", sendCodeFlag=" + sendCodeFlag +
                ", phoneOperator=" + phoneOperator +
                ", pageStyle=" + pageStyle +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no field in this object holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Each read in readFromParcel and the Parcel constructor
        // follows it step for step, so one added, moved or dropped write shifts every later value.
        dest.writeString(this.orderId);
        dest.writeString(this.phone);
        dest.writeString(this.vestConfigId);
        dest.writeString(this.operatorType);
        dest.writeString(this.agentCompanyId);
        dest.writeString(this.businessPackageId);
        dest.writeString(this.businessPackageCode);
        dest.writeString(this.businessChannelId);
        dest.writeString(this.businessChannelCode);
        dest.writeString(this.signeSecret);
        dest.writeString(this.reportingUrl);
        dest.writeString(this.onlineUrl);
        dest.writeString(this.phoneOperator);
        dest.writeInt(this.useReportingUrlFlag);
        // The flag travels as one byte, 1 for true and 0 for false; both readers treat any
        // non-zero byte as true.
        dest.writeByte(this.sendCodeFlag ? (byte) 1 : (byte) 0);
        // Null is written as 0 because writeInt needs a primitive; for example a null urlType is
        // read back as Integer 0, not null.
        dest.writeInt(this.urlType == null ? 0 : this.urlType);
        dest.writeInt(this.pageStyle == null ? 0 : this.pageStyle);
    }

    /**
     * Refills an existing instance in writeToParcel's order; orderUrl and productOrderNo are not
     * read, so they keep their current values.
     */
    public void readFromParcel(Parcel source) {
        this.orderId = source.readString();
        this.phone = source.readString();
        this.vestConfigId = source.readString();
        this.operatorType = source.readString();
        this.agentCompanyId = source.readString();
        this.businessPackageId = source.readString();
        this.businessPackageCode = source.readString();
        this.businessChannelId = source.readString();
        this.businessChannelCode = source.readString();
        this.signeSecret = source.readString();
        this.reportingUrl = source.readString();
        this.onlineUrl = source.readString();
        this.phoneOperator = source.readString();
        this.useReportingUrlFlag = source.readInt();
        this.sendCodeFlag = source.readByte() != 0;
        // readInt results are autoboxed, so urlType and pageStyle are never null after this.
        this.urlType = source.readInt();
        this.pageStyle = source.readInt();
    }

    /**
     * Starts a record to be filled through setters: reference fields are null, useReportingUrlFlag
     * is 0 and sendCodeFlag is false.
     */
    public ConfigVo() {
    }

    /**
     * Called by CREATOR; it repeats readFromParcel's read order, so it must change together with
     * that method and writeToParcel.
     */
    protected ConfigVo(Parcel in) {
        this.orderId = in.readString();
        this.phone = in.readString();
        this.vestConfigId = in.readString();
        this.operatorType = in.readString();
        this.agentCompanyId = in.readString();
        this.businessPackageId = in.readString();
        this.businessPackageCode = in.readString();
        this.businessChannelId = in.readString();
        this.businessChannelCode = in.readString();
        this.signeSecret = in.readString();
        this.reportingUrl = in.readString();
        this.onlineUrl = in.readString();
        this.phoneOperator = in.readString();
        this.useReportingUrlFlag = in.readInt();
        this.sendCodeFlag = in.readByte() != 0;
        this.urlType = in.readInt();
        this.pageStyle = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a ConfigVo from a parcel; newArray
     * only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<ConfigVo> CREATOR = new Parcelable.Creator<ConfigVo>() {
        @Override
        public ConfigVo createFromParcel(Parcel source) {
            return new ConfigVo(source);
        }

        @Override
        public ConfigVo[] newArray(int size) {
            return new ConfigVo[size];
        }
    };
}
