/*
 * The text of a confirmation dialog. It implements Serializable so it can be put into an Intent or
 * Bundle. There are no setters, so its values come only from parsing. Each url in
 * agreementHrefLink is a page that CommonWebViewActivity can open.
 */
package com.common.operator.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 联通订购确认弹窗的文案
 */
public class PopUpMsg implements Serializable {
    private String title;
    private String sureButton;
    private String name;
    private String greet;
    private String content;
    private String remark;
    private String agreementContent;                  // 协议文字
    private boolean chooseFlag;                       // 协议是否默认勾选
    /**
     * Declared as HashMap rather than Map because HashMap is Serializable, which keeps the whole
     * object serialisable.
     */
    private HashMap<String, String> agreementHrefLink; // 协议名 -> 协议url

    public String getTitle() {
        return title;
    }

    public String getSureButton() {
        return sureButton;
    }

    public String getName() {
        return name;
    }

    public String getGreet() {
        return greet;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public boolean isChooseFlag() {
        return chooseFlag;
    }

    public HashMap<String, String> getAgreementHrefLink() {
        return agreementHrefLink;
    }
}
