/*
 * A read-only payment record: a status code plus the trade number outTradeNo, neither of which has
 * a setter.
 */
package com.common.operator.entity;

/**
 * 订单支付记录: payStatus 100 创建订单, 101 支付成功, 102/103 支付失败.
 */
public class OperatorPayOrderRecord {
    private int payStatus;
    private String outTradeNo;

    public int getPayStatus() {
        return payStatus;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
