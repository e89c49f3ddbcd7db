/*
 * Serializable, mutable description of one shortcut entry: a number, a jump path, button text, an
 * image given as both an id and a path, a retention template id with its button text, and a list
 * of ReasonDto reasons. PlanStyleBean keeps a list of these, so each instance sits in the middle
 * of that tree. Every field is a plain string except the reason list.
 */
package com.sdk.promotion.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 短链入口模块Bean
 *
 **/
public class ShortcutDto implements Serializable {
    //短链编号
    private String shortcutNum;
    //短链跳转路径
    private String shortcutPath;
    //短链按钮文本
    private String shortcutButtonText;
    //短链图片
    private String shortcutImgId;
    //短链图片路径
    private String shortcutImgPath;
    //短链挽留模板编号
    private String templateId;
    //挽留按钮文本
    private String retentionButton;
    //理由列表
    private List<ReasonDto> reasons;

    /**
     * Returns the stored list itself, or null if never set, so changes made through it show up in
     * this entry.
     */
    public List<ReasonDto> getReasons() {
        return reasons;
    }

    public String getRetentionButton() {
        return retentionButton;
    }

    public String getShortcutButtonText() {
        return shortcutButtonText;
    }

    public String getShortcutImgId() {
        return shortcutImgId;
    }

    /**
     * The image is carried twice, as an id and a path; neither is derived from the other here.
     */
    public String getShortcutImgPath() {
        return shortcutImgPath;
    }

    public String getShortcutNum() {
        return shortcutNum;
    }

    public String getShortcutPath() {
        return shortcutPath;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setReasons(List<ReasonDto> reasons) {
        this.reasons = reasons;
    }

    public void setRetentionButton(String retentionButton) {
        this.retentionButton = retentionButton;
    }

    public void setShortcutButtonText(String shortcutButtonText) {
        this.shortcutButtonText = shortcutButtonText;
    }

    public void setShortcutImgId(String shortcutImgId) {
        this.shortcutImgId = shortcutImgId;
    }

    public void setShortcutImgPath(String shortcutImgPath) {
        this.shortcutImgPath = shortcutImgPath;
    }

    public void setShortcutNum(String shortcutNum) {
        this.shortcutNum = shortcutNum;
    }

    public void setShortcutPath(String shortcutPath) {
        this.shortcutPath = shortcutPath;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Reasons print by their own toString inside brackets, so one line can nest several ReasonDto
     * dumps.
     */
    @Override
    public String toString() {
        return "ShortcutDto{" +
                "shortcutNum='" + shortcutNum + '\'' +
                ", shortcutPath='" + shortcutPath + '\'' +
                ", shortcutButtonText='" + shortcutButtonText + '\'' +
                ", shortcutImgId='" + shortcutImgId + '\'' +
                ", shortcutImgPath='" + shortcutImgPath + '\'' +
                ", templateId='" + templateId + '\'' +
                ", retentionButton='" + retentionButton + '\'' +
                ", reasons=" + reasons +
                '}';
    }
}
