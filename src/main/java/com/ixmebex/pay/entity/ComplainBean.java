package com.ixmebex.pay.entity;

/** 客服投诉地址 */
public class ComplainBean {
    private String complainUrl;

    public String getComplainUrl() {
        return complainUrl;
    }
}
