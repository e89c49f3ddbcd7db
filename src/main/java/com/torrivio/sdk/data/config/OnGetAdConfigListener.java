package com.torrivio.sdk.data.config;

import com.torrivio.sdk.data.entity.SourceBean;

import java.util.List;

public interface OnGetAdConfigListener {
    /**
     * The sources of the placement, waterfall first, then bidding; null for an unknown placement.
     */
    void onGetAdConfig(List<SourceBean> sourceBeans);
}
