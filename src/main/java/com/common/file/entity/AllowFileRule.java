/*
 * An upload rule: the suffixes allowed for a file type and its maxSize. There are no setters, so
 * parsing fills the fields.
 */
package com.common.file.entity;

import java.util.List;

/**
 * 允许上传的文件规则：文件类型（9 表示其它类型）及其后缀
 */
public class AllowFileRule {
    private int fileType;
    private List<String> suffixList;
    private long maxSize;

    public int getFileType() {
        return fileType;
    }

    public List<String> getSuffixList() {
        return suffixList;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
