/*
 * Callback for the end of an init, told whether it succeeded.
 */
package com.common.theone.base;

public interface InitCallback {
    void onFinish(boolean isSuc);
}
