/*
 * Bundles one feedback submission: the message text and type, a contact phone, device and app
 * details, and an optional list of image attachments. It is built either empty and filled through
 * setters, or through the eight-argument constructor, which sets every field except imageList.
 */
package com.common.theone.https.entity;

import java.util.List;

public class FeedbackParam {

    private List<FileImage> imageList;
    private String appVersion;
    private String content;
    private String deviceId;
    private String feedbackType;
    private String phone;
    private String phoneType;
    private String iphoneManufacturer;
    private String phoneVersion;



    /**
     * All fields start null; callers set only what the submission needs.
     */
    public FeedbackParam() {
    }

    /**
     * Arguments arrive in a different order from the fields: content and the three phone
     * descriptors first, then app version, device id, feedback type and phone, so swapping two
     * String arguments compiles and silently stores them in the wrong fields.
     */
    public FeedbackParam(String content, String phoneType, String iphoneManufacturer, String phoneVersion, String appVersion, String deviceId, String feedbackType, String phone) {
        this.content = content;
        this.phoneType = phoneType;
        this.iphoneManufacturer = iphoneManufacturer;
        this.phoneVersion = phoneVersion;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.feedbackType = feedbackType;
        this.phone = phone;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    /**
     * Null unless setImageList was called, because neither constructor assigns it.
     */
    public List<FileImage> getImageList() {
        return imageList;
    }

    public String getIphoneManufacturer() {
        return iphoneManufacturer;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setImageList(List<FileImage> imageList) {
        this.imageList = imageList;
    }

    public void setIphoneManufacturer(String iphoneManufacturer) {
        this.iphoneManufacturer = iphoneManufacturer;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }
}
