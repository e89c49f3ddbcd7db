/*
 * Full-screen variant of the operator order screen, which only supplies a launcher and its layout
 * resource to the base activity.
 */
package com.common.operator.ui;

import android.content.Context;
import android.content.Intent;

import com.common.operator.R;

public class OperatorActivity extends BaseOperatorActivity {

    public static void startActivity(Context context, String orderInfo, String baseUrl) {
        // A null context makes the launch a no-op, and either extra may be null.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OperatorActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("baseUrl", baseUrl);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_operator_sdk;
    }
}
