/*
 * Holds a user-behavior module code and a flag, both set in the constructor and changeable through
 * setters; per the field comments, a true flag sends the behavior through the audit interface and
 * false skips it.
 */
package com.common.theone.https.entity;

/**
 * 审核出口参数 （用户行为）
 */
public class AuditBehavior {
    /**
     * 用户行为模块码
     */
    private int collectionSource;
    /**
     * true 走审核接口
     * false  不走审核
     */
    private boolean auditFlag;

    public AuditBehavior(int collectionSource, boolean auditFlag) {
        this.collectionSource = collectionSource;
        this.auditFlag = auditFlag;
    }

    public boolean getAuditFlag() {
        return auditFlag;
    }

    public int getCollectionSource() {
        return collectionSource;
    }

    public void setAuditFlag(boolean auditFlag) {
        this.auditFlag = auditFlag;
    }

    public void setCollectionSource(int collectionSource) {
        this.collectionSource = collectionSource;
    }
}
