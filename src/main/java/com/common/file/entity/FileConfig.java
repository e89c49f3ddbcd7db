/*
 * The configuration that ApiRetrofit's getReadConfig and getWriteConfig deliver inside a
 * ResultBean: the settings of each storage bucket and the upload rules. There are no setters, so
 * the Gson converter fills the fields.
 */
package com.common.file.entity;

import java.util.List;

/**
 * 云存储读/写配置
 */
public class FileConfig {
    private List<OssConfig> cloudStorageConfigList;
    private List<AllowFileRule> allowFileRuleList;
    private boolean validateFlag;

    public List<OssConfig> getCloudStorageConfigList() {
        return cloudStorageConfigList;
    }

    public List<AllowFileRule> getAllowFileRuleList() {
        return allowFileRuleList;
    }

    public boolean getValidateFlag() {
        return validateFlag;
    }

    @Override
    public String toString() {
        return "FileConfig{cloudStorageConfigList=" + cloudStorageConfigList + ", allowFileRuleList=" + allowFileRuleList
                + ", validateFlag=" + validateFlag + "}";
    }
}
