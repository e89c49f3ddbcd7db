package com.huawei.hms.iap;

import android.app.Activity;

/** Stand-in for Huawei HMS In-App Purchases (com.huawei.hms:iap, not on Maven Central): no HMS Core or store here, so every purchase request fails: unpaid. */
public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
