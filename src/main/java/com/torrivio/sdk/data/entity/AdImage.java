/*
 * Holds the address of one image in a native ad's material.
 */
package com.torrivio.sdk.data.entity;

public class AdImage {
    private final String url;

    public AdImage(String url) {
        this.url = url;
    }
}
