/*
 * Carries one content report as a mutable bean: the report type, module code, resource id, type,
 * URL and content, the reporter's text, phone and custom parameters, plus optional video and image
 * attachments. The nine-argument constructor fills only the text and type fields, so resFile, its
 * original file name and the image list stay null until their setters are called.
 */
package com.common.theone.https.entity;

import java.util.List;

public class ContentReportParam {
    private String type;//举报类型
    private String moduleCode;//模块编号
    private String resId;//资源ID
    /**
     * The only primitive field, so it reads 0 rather than null when the no-argument constructor is
     * used and no setter runs.
     */
    private int resType;//资源类型
    private String resUrl;//资源URL
    private String userPhone;//用户手机号
    private String customParameters;//自定义参数
    /**
     * 举报资源内容
     */
    private String resContent;
    /**
     * 举报内容（文字）
     */
    private String reportContent;
    /**
     * 举报——视频
     */
    private String resFile;
    /**
     * 原始视频文件名
     */
    private String resFileOriginalFilename;
    /**
     * 举报——图片
     */
    private List<FileImage> images;

    /**
     * Leaves every field at its default, for callers that fill the report through the setters.
     */
    public ContentReportParam() {
    }

    /**
     * Parameter order differs from field order: resContent and reportContent come before userPhone
     * and customParameters, so positional String arguments must follow this signature or they land
     * in the wrong fields without any compile error.
     */
    public ContentReportParam(String type, String moduleCode, String resId, int resType, String resUrl, String resContent, String reportContent, String userPhone, String customParameters) {
        this.type = type;
        this.moduleCode = moduleCode;
        this.resId = resId;
        this.resType = resType;
        this.resUrl = resUrl;
        this.resContent = resContent;
        this.reportContent = reportContent;
        this.userPhone = userPhone;
        this.customParameters = customParameters;
    }

    public String getCustomParameters() {
        return customParameters;
    }

    /**
     * Returns the stored list reference itself; null unless setImages was called, since no
     * constructor sets it.
     */
    public List<FileImage> getImages() {
        return images;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getReportContent() {
        return reportContent;
    }

    public String getResContent() {
        return resContent;
    }

    public String getResFile() {
        return resFile;
    }

    public String getResFileOriginalFilename() {
        return resFileOriginalFilename;
    }

    public String getResId() {
        return resId;
    }

    public int getResType() {
        return resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getType() {
        return type;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setCustomParameters(String customParameters) {
        this.customParameters = customParameters;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getImages.
     */
    public void setImages(List<FileImage> images) {
        this.images = images;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setResContent(String resContent) {
        this.resContent = resContent;
    }

    public void setResFile(String resFile) {
        this.resFile = resFile;
    }

    public void setResFileOriginalFilename(String resFileOriginalFilename) {
        this.resFileOriginalFilename = resFileOriginalFilename;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
