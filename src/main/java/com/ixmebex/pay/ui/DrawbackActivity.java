/*
 * Refund screen whose one action opens the customer-service page through Payment.customPage. start
 * packs two boolean flags into the intent and adds a new-task flag for contexts that are not an
 * Activity. onCreate inflates the layout and wires the customer button.
 */
package com.ixmebex.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixmebex.pay.Payment;
import com.ixmebex.pay.R;

/** 退款页：退款经客服处理 */
public class DrawbackActivity extends Activity {

    /**
     * @param refundQr         是否扫码退款
     * @param useQrOrRefundUrl 是否使用扫码或退款地址
     */
    public static void start(Context context, boolean refundQr, boolean useQrOrRefundUrl) {
        Intent intent = new Intent(context, DrawbackActivity.class)
                .putExtra("refundQr", refundQr)
                .putExtra("useQrOrRefundUrl", useQrOrRefundUrl);
        // Without an Activity context there is no task to join, so a new one is requested.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_drawback);
        // The activity itself is passed as the context that Payment's customer page starts from.
        findViewById(R.id.btn_customer).setOnClickListener(v -> Payment.getInstance().customPage(this));
    }
}
