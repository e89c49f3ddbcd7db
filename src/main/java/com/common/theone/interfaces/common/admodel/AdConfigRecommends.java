package com.common.theone.interfaces.common.admodel;

import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.model.RecommendDataModel;

/** The recommended entries of the remote config, by key. */
public class AdConfigRecommends {

    public static AdConfigRecommends getInstance() {
        return new AdConfigRecommends();
    }

    /** The entry with this key, or null. */
    public RecommendDataModel getRecommendModel(String key) {
        if (ConfigFactory.hasBaseConfigModel()) {
            for (RecommendDataModel model : ConfigFactory.getBaseConfigModel().getAdConfigRecommends()) {
                if (key != null && key.equals(model.getKey())) {
                    return model;
                }
            }
        }
        return null;
    }
}
