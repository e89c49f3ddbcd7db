/*
 * Dialog-layout variant of the operator order screen that adds a close icon, which reports a
 * cancel through CancelClickListener and finishes.
 */
package com.common.operator.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.operator.R;

public class OperatorDialogActivity extends BaseOperatorActivity {
    private ImageView icClose;

    public static void startActivity(Context context, String orderInfo, String baseUrl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OperatorDialogActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("baseUrl", baseUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup comes after super.onCreate because this class never sets a content view
        // itself, so the layout from getContentView must contain iv_close.
        icClose = findViewById(R.id.iv_close);
        icClose.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_operator_sdk_dialog;
    }
}
