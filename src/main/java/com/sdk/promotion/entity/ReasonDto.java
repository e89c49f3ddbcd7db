/*
 * Serializable item of a shortcut's reason list, holding a reason number, the reason text and a
 * button label, all strings that stay null until set.
 */
package com.sdk.promotion.entity;

import java.io.Serializable;

/**
 * 短链理由项Bean
 *
 **/
public class ReasonDto implements Serializable {
    //理由编号
    private String contentNum;
    //理由
    private String content;
    //点击按钮文本
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    public String getContentNum() {
        return contentNum;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    /**
     * Nulls print as null inside the quotes, and ShortcutDto's toString embeds this output once
     * for each reason.
     */
    @Override
    public String toString() {
        return "ReasonDto{" +
                "contentNum='" + contentNum + '\'' +
                ", content='" + content + '\'' +
                ", buttonText='" + buttonText + '\'' +
                '}';
    }
}
