/*
 * Payload of getPhone; the JSON converter fills phone from the response's "phone" key.
 */
package com.easy.login.entity;

/** 用户绑定的手机号 */
public class PhoneData {
    private String phone;
}
