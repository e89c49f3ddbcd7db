package com.ixmebex.pay.entity;

/** 商品，价格为数字字符串 */
public class GoodsBean {
    private String id;
    private String originalPrice;
    private String discountPrice;

    public String getId() {
        return id;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
