/*
 * Reports a batch upload: progress as current of total, then the successes and failed positions,
 * or a coded failure.
 */
package com.common.file.listeners;

import com.common.file.entity.UploadData;

import java.util.List;

public interface MultiUploadCallBack {
    /**
     * @param successData 上传成功的文件
     * @param failData    上传失败的文件在列表中的位置
     */
    void onResult(List<UploadData> successData, List<Integer> failData);

    void onFail(int code, String message);

    void uploadProgress(int current, int total);
}
