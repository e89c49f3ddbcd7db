/*
 * An order config whose fields have getters only, except redirectUrl. Its setter lets a caller
 * fill in the payment url after parsing. forwardFlag decides whether ordering may continue, and
 * when it is false, checkResultMessage holds the reason to show. popUp supplies the confirmation
 * dialog text, and vestConfigVo is passed through as parsed.
 */
package com.common.operator.entity;

/**
 * 订购配置: the data of getAppConfig, read by Gson under the same field names.
 */
public class OrderInfo {
    private boolean forwardFlag;          // 是否支持订购
    private String checkResultMessage;    // 不支持时的提示
    private String operatorType;          // 运营商
    private String orderId;               // 订单号
    private boolean redirectFlag;         // 是否已有支付跳转url
    private String redirectUrl;           // 支付跳转url
    private PopUpMsg popUp;               // 订购确认弹窗
    private ConfigVo vestConfigVo;

    public boolean isForwardFlag() {
        return forwardFlag;
    }

    public String getCheckResultMessage() {
        return checkResultMessage;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isRedirectFlag() {
        return redirectFlag;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public PopUpMsg getPopUp() {
        return popUp;
    }

    public ConfigVo getVestConfigVo() {
        return vestConfigVo;
    }
}
