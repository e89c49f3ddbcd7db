/*
 * Mutable serializable holder for two jump URLs, a full click link and a short one, which PlanBean
 * carries as its urlConfig; both stay null until set.
 */
package com.sdk.promotion.entity;

import java.io.Serializable;

/**
 * 跳转配置
 *
 **/
public class CpsConfig implements Serializable {
    private String click_url;

    public String getClick_url() {
        return click_url;
    }

    public String getShort_click_url() {
        return short_click_url;
    }

    private String short_click_url;

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setShort_click_url(String short_click_url) {
        this.short_click_url = short_click_url;
    }

    /**
     * Null fields print as the text null inside the quotes, since string concatenation turns null
     * into that word.
     */
    @Override
    public String toString() {
        return "CpsConfig{" +
                "click_url='" + click_url + '\'' +
                ", short_click_url='" + short_click_url + '\'' +
                '}';
    }
}
