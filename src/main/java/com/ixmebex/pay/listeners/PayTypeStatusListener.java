/*
 * Receives the configured payment modes as a list of PayTypeState entries.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PayTypeState;

import java.util.List;

public interface PayTypeStatusListener {
    void onPayTypeStatus(List<PayTypeState> payTypeStates);
}
