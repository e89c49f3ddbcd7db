package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

import java.util.List;

/** Stand-in for Huawei HMS In-App Purchases (com.huawei.hms:iap, not on Maven Central): no HMS Core or store here, so every purchase request fails: unpaid. */
public class IapClient {
    /** The store's purchase page for a product: here there is no store. */
    public Task<Intent> createPurchaseIntent(String productId, String developerPayload) {
        return new Task<>(null, new ApiException(60050, "华为应用内支付不可用"));
    }

    /** Purchase data of the product bought on the store's page: here nothing was bought. */
    public Task<String> parsePurchaseResultInfoFromIntent(Intent data) {
        return new Task<>(null, new ApiException(60000, "未支付"));
    }

    /** Purchases paid but not yet delivered. */
    public Task<List<String>> obtainOwnedPurchases() {
        return new Task<>(null, new ApiException(60050, "华为应用内支付不可用"));
    }
}
