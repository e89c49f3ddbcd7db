/*
 * Receives a goods list on success, or an integer error code with its message.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.GoodsBean;

import java.util.List;

public interface PayInfoCallback {
    void onPayGoods(List<GoodsBean> goodsList);

    void onError(int code, String msg);
}
