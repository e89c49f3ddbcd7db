/*
 * Single-method listener that hands over the PayUserType returned by getUserPayType.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PayUserType;

public interface PayTypeLister {
    void onPayType(PayUserType payUserType);
}
