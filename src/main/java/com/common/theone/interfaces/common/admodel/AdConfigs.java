/*
 * Looks up ad slot settings by zone in the base config model held by ConfigFactory, and keeps no
 * state of its own, so getInstance simply returns a new object each time. The typed getters go
 * through getAdConfigModel and fall back to a default, -1 or false unless the caller gives one,
 * when no base config exists or no entry matches the zone.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.model.ConfigListModel;
import com.common.theone.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdConfigs {

    public static AdConfigs getInstance() {
        return new AdConfigs();
    }

    /**
     * Scans the ad configs in list order and returns the first entry whose zone equals the
     * argument, so with duplicate zones the earlier entry wins and a null argument never matches.
     * With no match it returns a freshly built model rather than null.
     */
    public ConfigListModel getAdConfigModel(String zone) {
        ConfigListModel configListModel = new ConfigListModel();
        List<ConfigListModel> configListModels = new ArrayList<>();
        if (ConfigFactory.hasBaseConfigModel()) {
            configListModels = ConfigFactory.getBaseConfigModel().getAdConfigs();
            for (ConfigListModel adConfig : configListModels) {
                if (adConfig.getZone() != null && adConfig.getZone().equals(zone)) {
                    return adConfig;
                }
            }
        }

        return configListModel;
    }

    public List<ConfigListModel> getAdConfigs() {
        List<ConfigListModel> configListModels = new ArrayList<>();
        if (ConfigFactory.hasBaseConfigModel()) {
            configListModels = ConfigFactory.getBaseConfigModel().getAdConfigs();
        }
        return configListModels;
    }


    public int getAdConfigsType(String zone) {
        return getAdConfigsType(zone, -1);
    }

    /**
     * The model's adType is used only when the returned model has a non-empty zone; otherwise the
     * caller's default is returned, which is -1 when reached through the one-argument overload.
     */
    public int getAdConfigsType(String zone, int defaultAdType) {
        ConfigListModel configListModel = getAdConfigModel(zone);
        if (configListModel != null && StringUtils.isNotEmpty(configListModel.getZone())) {
            return configListModel.getAdType();
        }
        return defaultAdType;
    }


    public boolean isAdConfigsDisplay(String zone) {
        return isAdConfigsDisplay(zone, false);
    }

    public boolean isAdConfigsDisplay(String zone, boolean defaultDisplay) {
        ConfigListModel configListModel = getAdConfigModel(zone);
        if (configListModel != null && StringUtils.isNotEmpty(configListModel.getZone())) {
            return configListModel.isDisplay();
        }
        return defaultDisplay;
    }
}
