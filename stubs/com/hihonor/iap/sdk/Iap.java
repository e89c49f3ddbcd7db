package com.hihonor.iap.sdk;

import android.app.Activity;

/** Stand-in for Honor In-App Purchases (Honor IAP SDK, not on Maven Central): no Honor store here, so every purchase request fails: unpaid. */
public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
