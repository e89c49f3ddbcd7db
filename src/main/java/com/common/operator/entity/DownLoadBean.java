package com.common.operator.entity;

/**
 * 视频彩铃下载信息 from the H5 page.
 */
public class DownLoadBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
