/*
 * Immutable record of one preload placement: its id, style, width and height, all fixed in the
 * constructor. Getters expose the style and size, and toString prints them with the id for log
 * lines.
 */
package com.torrivio.sdk.data.entity;

/**
 * A placement the config marks to be loaded at start.
 */
public class PreloadBean {
    private final String placementId;
    private final String style;
    private final int plWidth;
    private final int plHeight;

    public PreloadBean(String placementId, String style, int plWidth, int plHeight) {
        this.placementId = placementId;
        this.style = style;
        this.plWidth = plWidth;
        this.plHeight = plHeight;
    }

    public String getStyle() {
        return style;
    }

    public int getPlWidth() {
        return plWidth;
    }

    public int getPlHeight() {
        return plHeight;
    }

    @Override
    public String toString() {
        // Prints the size as width x height, so a width of 320 and a height of 50 give "320x50".
        return "PreloadBean{placementId=" + placementId + ", style=" + style + ", " + plWidth + "x" + plHeight + '}';
    }
}
