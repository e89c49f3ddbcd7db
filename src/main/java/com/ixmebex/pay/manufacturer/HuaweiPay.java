/*
 * Runs in-app purchases through the HMS IAP client. huaweiPmsPay asks for a purchase intent for a
 * SKU and starts it under a private request code. The host Activity must forward its
 * onActivityResult so that the returned intent gets parsed. fail reports a failure from either
 * step to the callback, turning an ApiException into its status code. supplementPurchases only
 * logs the owned purchases.
 */
package com.ixmebex.pay.manufacturer;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.ixmebex.pay.listeners.HuaweiPayCallback;
import com.ixmebex.pay.utils.LogUtils;

import java.util.List;

/** 华为应用内支付 */
public class HuaweiPay {
    /**
     * Differs from HonorPay's 7677, so each class ignores the results that belong to the other.
     */
    private static final int REQUEST_CODE = 7676;

    /**
     * goodsId goes to createPurchaseIntent as a string in the second argument; productName is not
     * passed on.
     */
    public void huaweiPmsPay(Activity activity, String skuId, String productName, int goodsId, HuaweiPayCallback callback) {
        Task<Intent> task = Iap.getIapClient(activity).createPurchaseIntent(skuId, String.valueOf(goodsId));
        // Only a successful task carries the purchase intent to launch; a failed one goes straight
        // to the callback.
        if (task.isSuccessful()) {
            activity.startActivityForResult(task.getResult(), REQUEST_CODE);
        } else {
            fail(task, callback);
        }
    }

    /** 支付页返回：只处理本类发起的请求 */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HuaweiPayCallback callback) {
        // Requests with other codes come from other flows, and a null activity leaves no way to
        // get the IAP client.
        if (requestCode != REQUEST_CODE || activity == null) {
            return;
        }
        // Parses the purchase page's returned intent into a task whose result is the purchase data
        // string.
        Task<String> task = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        if (!task.isSuccessful()) {
            fail(task, callback);
        }
    }

    /** 查询已支付未发货的订单 */
    public void supplementPurchases(Activity activity) {
        IapClient client = Iap.getIapClient(activity);
        Task<List<String>> task = client.obtainOwnedPurchases();
        // Logs the owned purchases or the exception; the caller gets nothing back.
        LogUtils.showLogD("HuaweiPay", "supplementPurchases: " + (task.isSuccessful() ? task.getResult() : task.getException()));
    }

    /**
     * Status code of an ApiException, otherwise "-1"; the message becomes empty when there is no
     * exception; a null callback silently drops the failure.
     */
    private static void fail(Task<?> task, HuaweiPayCallback callback) {
        if (callback == null) {
            return;
        }
        Exception e = task.getException();
        String code = e instanceof ApiException ? String.valueOf(((ApiException) e).getStatusCode()) : "-1";
        callback.onFail(code, e == null ? "" : e.getMessage());
    }
}
