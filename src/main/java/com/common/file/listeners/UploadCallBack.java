/*
 * Single-file upload events: progress of total, then success or a coded failure.
 */
package com.common.file.listeners;

public interface UploadCallBack {
    void onSuccess(String objKey, String url, long size, long sourceSize);

    void onFail(int code, String message);

    void uploadProgress(long uploadProgress, long totalSize);
}
