/*
 * Three preset edge sizes for cloud resizing, 200 to 800.
 */
package com.common.file.entity;

/**
 * 云端压缩尺寸（宽高相同）
 */
public enum ResizeType {
    SMALL(200), MIDDLE(400), LARGE(800);

    public final int size;

    ResizeType(int size) {
        this.size = size;
    }
}
