/*
 * Fixed error codes with user-facing messages. Negative codes cover network errors and
 * cancellation, 2xxx codes cover order and config failures, and 1xxx codes cover setting, download
 * and VIP failures. Codes are strings and are passed on unchanged.
 */
package com.common.operator.entity;

/**
 * 订购结果的错误码与提示, handed to OperatorCallback.onFail(code, name, phone).
 */
public enum OperatorMsg {
    NET_ERROR("-1", "网络异常"),
    PAY_CANCEL("-2", "支付取消"),
    NO_PARAMS("2001", "缺少必要参数"),
    NOT_SUPPORT("2002", "当前号码暂不支持"),
    INTER_ERROR("2003", "接口异常"),
    PAY_ERROR("2004", "支付失败"),
    ORDER_MSG_EMPTY("2005", "订单信息为空"),
    PARAMS_ERROR("2006", "参数异常"),
    CONFIG_ERROR("2007", "配置获取失败"),
    SET_ERROR("1004", "设置异常"),
    DOWNLOAD_ERROR("1005", "下载异常"),
    SET_VIP_ERROR("1006", "设置会员失败");

    public final String code;
    public final String name;

    OperatorMsg(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
