package com.common.theone.https;

import com.common.theone.utils.log.LogUtils;

/**
 * Whether the SDK's init has finished; a request made before that is logged with its path.
 */
public class BeforeInitFactory {

    private static final BeforeInitFactory INSTANCE = new BeforeInitFactory();
    private volatile boolean initFlag;

    public static BeforeInitFactory getInstance() {
        return INSTANCE;
    }

    public void setInitFlag(boolean initFlag) {
        this.initFlag = initFlag;
    }

    public boolean isInitFlag() {
        return initFlag;
    }

    public void setBeforeUrl(String path) {
        if (!initFlag) {
            LogUtils.d("TheOneSDK", "request before init finished: " + path);
        }
    }
}
