/*
 * A callback with a success case only; failures go unreported.
 */
package com.common.file.listeners;

public interface LogListener {
    void onSuccess();
}
