/*
 * Receives a scene's grouped goods on success, or an error code and message.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.GroupGood;

public interface PayGroupCallback {
    void onPayGroup(GroupGood groupGood);

    void onError(int code, String msg);
}
