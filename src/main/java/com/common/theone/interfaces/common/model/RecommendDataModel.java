package com.common.theone.interfaces.common.model;

/** A recommended entry of the remote config, looked up by its key. */
public class RecommendDataModel {
    private String key;
    private String nameCn;

    public String getKey() {
        return key;
    }

    public String getNameCn() {
        return nameCn;
    }
}
