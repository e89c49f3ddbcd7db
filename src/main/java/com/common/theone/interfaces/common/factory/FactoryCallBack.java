/*
 * Result of a platform request: onSuccess, or onError with no detail.
 */
package com.common.theone.interfaces.common.factory;

public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
