/*
 * Token response data, carrying only the id the server returns.
 */
package com.common.theone.https.entity;

public class TokenBean {
    private String id;

    public String getId() {
        return id;
    }
}
