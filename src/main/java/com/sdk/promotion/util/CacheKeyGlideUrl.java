/*
 * A Glide URL whose cache key drops the query string, so one image URL with different query
 * parameters shares a single cache entry.
 */
package com.sdk.promotion.util;

import com.bumptech.glide.load.model.GlideUrl;

public class CacheKeyGlideUrl extends GlideUrl {
    private String url;

    public CacheKeyGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        // E.g. "a/b.png?t=1" gives "a/b.png"; the trimmed value is also stored back into url.
        int indexOf = url.lastIndexOf("?");
        if (indexOf > 0) {
            url = url.substring(0, indexOf);
        }
        return url;
    }
}
