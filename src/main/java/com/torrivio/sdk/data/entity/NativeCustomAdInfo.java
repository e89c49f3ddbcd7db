/*
 * Write-only holder for a native ad's title, icon address, description, material type and image
 * list. Each setter stores its argument as given, so a null value or an empty list is kept
 * unchanged.
 */
package com.torrivio.sdk.data.entity;

import java.util.List;

/**
 * Material of a self-rendered native ad, for the host to fill its own view.
 */
public class NativeCustomAdInfo {
    private String title;
    private String iconUrl;
    private String descriptionText;
    private int materialType;
    /**
     * The images in the caller's order; the list is stored by reference, so later changes to the
     * caller's list show here.
     */
    private List<AdImage> adImageList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setAdImageList(List<AdImage> adImageList) {
        this.adImageList = adImageList;
    }
}
