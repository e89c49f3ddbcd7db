/*
 * Dialog-styled variant of the Unicom recharge page: the same WebView flow as the base activity
 * with a different layout. Its launcher matches CuccPayActivity's, except that it always opens
 * this class without checking pageStyle.
 */
package com.common.operator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.operator.R;
import com.common.operator.entity.OrderInfo;
import com.google.gson.Gson;

public class CuccPayDialogActivity extends BaseCuccPayActivity {
    public static void startActivity(Context context, OrderInfo orderInfo, boolean directly) {
        Intent intent = new Intent(context, CuccPayDialogActivity.class);
        intent.putExtra(ORDER_INFO, new Gson().toJson(orderInfo));
        intent.putExtra(DIRECTLY, directly);
        // As in the full-screen launcher, result mode needs an Activity context so the OPEN_CUCC
        // result can come back to it.
        if (directly) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, OPEN_CUCC);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_operator_cucc_dialog;
    }

}
