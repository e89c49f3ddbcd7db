/*
 * Full-screen variant of the Unicom recharge page, plus the launcher used to open either variant.
 * startActivity serialises the order to JSON and switches to CuccPayDialogActivity when the
 * order's vest config has pageStyle 1. It launches for a result only when directly is false.
 */
package com.common.operator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.operator.R;
import com.common.operator.entity.OrderInfo;
import com.google.gson.Gson;

public class CuccPayActivity extends BaseCuccPayActivity {
    public static void startActivity(Context context, OrderInfo orderInfo, boolean directly) {
        Intent intent = new Intent(context, CuccPayActivity.class);
        try {
            // Any exception while reading the page style, such as a null orderInfo, is swallowed,
            // and the full-screen activity is kept.
            if (orderInfo.getVestConfigVo() != null && orderInfo.getVestConfigVo().getPageStyle() == 1) {
                //充值链接弹框
                intent = new Intent(context, CuccPayDialogActivity.class);
            }
        } catch (Exception e) {

        }
        intent.putExtra(ORDER_INFO, new Gson().toJson(orderInfo));
        intent.putExtra(DIRECTLY, directly);
        // Result mode casts context to Activity, so callers must pass an Activity there. Direct
        // mode calls startActivity on the given context.
        if (directly) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, OPEN_CUCC);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.operator_sdk_activity;
    }
}
