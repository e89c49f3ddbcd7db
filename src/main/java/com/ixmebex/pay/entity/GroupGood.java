package com.ixmebex.pay.entity;

/** 支付场景的商品分组，pageUrl 为会员页 H5 */
public class GroupGood {
    private String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }
}
