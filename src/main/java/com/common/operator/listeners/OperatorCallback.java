/*
 * The order outcome: success with a phone, failure with code, message and phone, or VIP cancel.
 */
package com.common.operator.listeners;

/**
 * 运营商订购结果 (OperatorManager.startOrder).
 */
public interface OperatorCallback {
    void onSuccess(String phone);

    void onFail(String code, String msg, String phone);

    void onVipCancel();
}
