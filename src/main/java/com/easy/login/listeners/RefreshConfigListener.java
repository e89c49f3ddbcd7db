/*
 * Single callback telling the caller a configuration refresh has finished.
 */
package com.easy.login.listeners;

public interface RefreshConfigListener {
    void onFinish();
}
