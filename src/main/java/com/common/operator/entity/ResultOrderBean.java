package com.common.operator.entity;

/**
 * The order config that an H5 page hands back (JS openCuccPhone), in the server's envelope.
 */
public class ResultOrderBean {
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }
}
