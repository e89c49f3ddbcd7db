package com.easy.login.entity;

/** 修改用户信息的请求体 */
public class UpdateUser {
}
