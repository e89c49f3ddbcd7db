package com.sdk.promotion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.entity.PlanBean;

/**
 * 桌面icon删除拦截二页面
 */
public class PromotionDeleteTwoActivity extends RetainBaseActivity {

    private RecyclerView recyclerView;
    private SingleReasonAdapter reasonDialog;
    private TextView titleView;

    // 启动应用按钮
    TextView actionButton;

    private FrameLayout adContainer;

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public static Intent createIntent(Context context, PlanBean planBean, int shortcutNum, String targetUri) {
        return RetainBaseActivity.createIntent(context, PromotionDeleteTwoActivity.class, planBean, shortcutNum, targetUri);
    }


    @Override
    protected void onInitFinished() {
        Log.d("PromotionHelper", "initSDK: 4444");
        showAd2(adContainer);
    }
}
