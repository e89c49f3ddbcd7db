/*
 * Fixed set of error codes, each a negative int paired with a message text.
 */
package com.sdk.promotion.entity;

/**
 * 通用消息码
 *
 **/
public enum MessCode {
    /**
     * 异常
     */
    ERROR(-1000, "获取配置异常"),
    /**
     * 没有样式
     */
    NO_STYLE(-1002, "没有合适的组件样式"),
    /**
     * 超过最大展示次数
     */
    MAX_SHOW(-1003, "展示次数达到上限");

    /**
     * Read directly, as in ERROR.code, since the enum has no getters.
     */
    public int code;
    public String msg;

    MessCode(int code, String msg){
        this.code = code;
        this.msg = msg;
    }
}
