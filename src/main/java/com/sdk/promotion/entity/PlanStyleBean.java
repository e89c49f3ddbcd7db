/*
 * Serializable, mutable description of how one promotion component looks: style and template,
 * title and content text with their colors, icon and material references, button text and colors,
 * an ad-label switch with its text, a skip time, an interstitial type and a list of shortcut
 * modules. Each shortcut is a ShortcutDto that in turn holds ReasonDto items, so serializing this
 * bean walks the whole tree, and each list element must be serializable too. Getters return fields
 * as stored and setters overwrite them without checks.
 */
package com.sdk.promotion.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 计划样式
 *
 **/
public class PlanStyleBean implements Serializable {
    //组件样式
    private String style;
    //模板样式
    private int template;
    //标题
    private String title;
    //标题颜色
    private String titleColor;
    //内容
    private String content;
    //内容颜色
    private String contentColor;
    //图标Id
    private String iconId;
    //图标路径
    private String iconPath;
    //按钮文本
    private String button;
    //按钮背景颜色
    private String buttonBgColor;
    //按钮文本颜色
    private String buttonColor;
    /**
     * @see com.sdk.promotion.entity.MaterialType#IMAGE   图片
     * @see com.sdk.promotion.entity.MaterialType#VIDEO   视频
     */
    //素材类型 image:图片 video:视频
    private String materialType;
    //素材Id
    private String materialId;
    //素材路径
    private String materialPath;
    //广告标识开关
    private boolean adFactorOn;
    //广告标识文字
    private String adFactor;
    //跳过时间
    private int skip;
    //插屏广告类型
    private String interstitialType;
    //快捷短链板块列表
    private List<ShortcutDto> shortcuts;

    /**
     * Label text, stored apart from the adFactorOn switch; setting one does not change the other.
     */
    public String getAdFactor() {
        return adFactor;
    }


    public String getButton() {
        return button;
    }

    /**
     * Colors are held as raw strings; no format is parsed or checked here.
     */
    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getContent() {
        return content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getIconId() {
        return iconId;
    }

    /**
     * Icon and material each come as an id and a path, stored side by side with no link kept
     * between them.
     */
    public String getIconPath() {
        return iconPath;
    }

    public String getInterstitialType() {
        return interstitialType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    /**
     * Meant to hold MaterialType.IMAGE or MaterialType.VIDEO, as the field's links say; the setter
     * accepts any string, null included.
     */
    public String getMaterialType() {
        return materialType;
    }

    /**
     * Returns the stored list itself, or null when unset, so edits made through it change this
     * bean.
     */
    public List<ShortcutDto> getShortcuts() {
        return shortcuts;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getSkip() {
        return skip;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Template is a plain int code, 0 when never set.
     */
    public int getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * The boolean getter uses the is prefix, as bean tooling expects; the value defaults to false.
     */
    public boolean isAdFactorOn() {
        return adFactorOn;
    }

    public void setAdFactor(String adFactor) {
        this.adFactor = adFactor;
    }

    public void setAdFactorOn(boolean adFactorOn) {
        this.adFactorOn = adFactorOn;
    }


    public void setButton(String button) {
        this.button = button;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setInterstitialType(String interstitialType) {
        this.interstitialType = interstitialType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * Stores the caller's list as is, without copying.
     */
    public void setShortcuts(List<ShortcutDto> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Shortcuts print through the list's own toString, which calls ShortcutDto.toString and,
     * beneath it, ReasonDto.toString, so the output grows large when there are many shortcuts and
     * reasons.
     */
    @Override
    public String toString() {
        return "PlanStyleBean{" +
                "style='" + style + '\'' +
                ", template=" + template +
                ", title='" + title + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", content='" + content + '\'' +
                ", contentColor='" + contentColor + '\'' +
                ", iconId='" + iconId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", button='" + button + '\'' +
                ", buttonBgColor='" + buttonBgColor + '\'' +
                ", buttonColor='" + buttonColor + '\'' +
                ", materialType='" + materialType + '\'' +
                ", materialId='" + materialId + '\'' +
                ", materialPath='" + materialPath + '\'' +
                ", adFactorOn=" + adFactorOn +
                ", adFactor='" + adFactor + '\'' +
                ", skip=" + skip +
                ", interstitialType='" + interstitialType + '\'' +
                ", shortcuts=" + shortcuts +
                '}';
    }
}
