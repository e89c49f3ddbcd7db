/*
 * Delivers a boxed flag, the payload type of getUserOperatorPayOrder's ResultBean.
 */
package com.ixmebex.pay.listeners;

public interface OperatorStatusCallback {
    void onPayStatus(Boolean hasOrder);
}
