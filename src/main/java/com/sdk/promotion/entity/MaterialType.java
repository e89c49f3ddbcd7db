/*
 * String codes for material kinds, image or video, referenced by PlanStyleBean.
 */
package com.sdk.promotion.entity;

/**
 * 素材类型
 *
 * image:图片
 * video:视频
 */
public class MaterialType {
    public static final String IMAGE  = "image";
    public static final String VIDEO = "video";
}
