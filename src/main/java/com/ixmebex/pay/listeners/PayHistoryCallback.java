/*
 * Receives the user's payment records as a list, or an error code and message.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PayHistoryBean;

import java.util.List;

public interface PayHistoryCallback {
    void onPayHistory(List<PayHistoryBean> payHistory);

    void onError(int code, String msg);
}
