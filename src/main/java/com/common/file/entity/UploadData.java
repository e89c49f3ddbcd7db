/*
 * An immutable record of one uploaded file, given to MultiUploadCallBack.onResult. Its fields are
 * those of UploadCallBack.onSuccess plus index, which matches the positions that failData reports.
 */
package com.common.file.entity;

/**
 * 批量上传中成功的一项：在列表中的位置、objKey、地址、大小
 */
public class UploadData {
    private final int index;
    private final String objKey;
    private final String url;
    private final long size;
    private final long sourceSize;

    public UploadData(int index, String objKey, String url, long size, long sourceSize) {
        this.index = index;
        this.objKey = objKey;
        this.url = url;
        this.size = size;
        this.sourceSize = sourceSize;
    }

    public int getIndex() {
        return index;
    }

    public String getObjKey() {
        return objKey;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getSourceSize() {
        return sourceSize;
    }
}
