/*
 * Delivers a PayStatusBean, which getUserPayStatus returns bare rather than inside a ResultBean.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PayStatusBean;

public interface PayStatusCallback {
    void onPayStatus(PayStatusBean payStatusBean);
}
