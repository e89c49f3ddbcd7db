/*
 * Ties each image-processing style name to the number used in OssConfig's functions list.
 */
package com.common.file.entity;

/**
 * 云端图片处理功能：样式名与配置里 functions 的取值
 */
public enum OssTypeEnum {
    RESIZE(1, "resize"),
    CROP(2, "crop"),
    WATERMARK(3, "watermark"),
    ROTATE(4, "rotate"),
    FORMAT(5, "format"),
    QUALITY(6, "quality");

    private final int value;
    private final String type;

    OssTypeEnum(int value, String type) {
        this.value = value;
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Matches the name exactly and case-sensitively; an unknown or null name returns null.
     */
    public static OssTypeEnum getOssType(String type) {
        for (OssTypeEnum item : values()) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }
}
