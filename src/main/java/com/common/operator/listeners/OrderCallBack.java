/*
 * The order result: a trade number on success, otherwise a code and message.
 */
package com.common.operator.listeners;

/**
 * 联通订购结果 (OperatorManager.orderProduct).
 */
public interface OrderCallBack {
    void onSuccess(String outTradeNo);

    void onError(String code, String msg);
}
