/*
 * Reports whether an initialization ended in success.
 */
package com.common.file.listeners;

public interface InitOssListener {
    void onFinish(boolean success);
}
