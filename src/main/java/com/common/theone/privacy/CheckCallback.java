/*
 * Gets a check's outcome; FileCheckFactory passes code -1 on read or network errors.
 */
package com.common.theone.privacy;

public interface CheckCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
