package com.common.operator.entity;

import com.google.gson.Gson;

/**
 * 订购入口页面信息, sent as JSON with each order request.
 */
public class SourcePageInfo {
    private String resId;    // 资源id
    private String resName;  // 资源名称
    private String pageName; // 页面名称

    public SourcePageInfo(String resId, String resName, String pageName) {
        this.resId = resId;
        this.resName = resName;
        this.pageName = pageName;
    }

    public String getResName() {
        return resName;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
