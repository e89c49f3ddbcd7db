/*
 * Holds the remote config as private fields that only getters expose; this class never writes them
 * after construction. The collections and most strings start out empty, userToken and configVo
 * start null, and both flags start false.
 */
package com.common.theone.interfaces.common.model;

import com.common.operator.entity.ConfigVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The remote config: ad zones and values, recommended entries, page URLs, the user's token and state. */
public class BaseConfigModel {
    private List<ConfigListModel> adConfigs = new ArrayList<>();
    private Map<String, String> adInfoVos = new HashMap<>();
    private List<RecommendDataModel> adConfigRecommends = new ArrayList<>();
    private String privateUrl = "";
    private String agreementUrl = "";
    private String vipAgreementUrl = "";
    private String browseUrl = "";
    private String filingNumber = "";
    private boolean agentFlag;
    private String userToken;
    private boolean vip;
    private String marketingChannel = "";
    private ConfigVo configVo;

    /**
     * If the field was set to null, this returns a new empty list that is not stored, so anything
     * added to it is lost; the next two getters handle null the same way.
     */
    public List<ConfigListModel> getAdConfigs() {
        return adConfigs == null ? new ArrayList<>() : adConfigs;
    }

    public Map<String, String> getAdInfoVos() {
        return adInfoVos == null ? new HashMap<>() : adInfoVos;
    }

    public List<RecommendDataModel> getAdConfigRecommends() {
        return adConfigRecommends == null ? new ArrayList<>() : adConfigRecommends;
    }

    /**
     * The string getters return the field unchanged: "" by default, but null if a null was written
     * into the field.
     */
    public String getPrivateUrl() {
        return privateUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getVipAgreementUrl() {
        return vipAgreementUrl;
    }

    public String getBrowseUrl() {
        return browseUrl;
    }

    public String getFilingNumber() {
        return filingNumber;
    }

    public boolean isAgentFlag() {
        return agentFlag;
    }

    /**
     * This field has no default, so it stays null until a value is written.
     */
    public String getUserToken() {
        return userToken;
    }

    public boolean isVip() {
        return vip;
    }

    public String getMarketingChannel() {
        return marketingChannel;
    }

    /**
     * Stays null unless the config supplies one.
     */
    public ConfigVo getConfigVo() {
        return configVo;
    }
}
