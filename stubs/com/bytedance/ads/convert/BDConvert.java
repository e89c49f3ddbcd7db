package com.bytedance.ads.convert;

import android.content.Context;

/** Stand-in for Bytedance BDConvert (click-id conversion, not served; it reports to the ad network): does nothing. */
public class BDConvert {

    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
