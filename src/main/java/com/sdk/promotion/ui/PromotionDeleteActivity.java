package com.sdk.promotion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.dialog.DeleteDialog;
import com.sdk.promotion.entity.PlanBean;

import java.util.Set;

/**
 * 桌面icon删除拦截页面
 */
public class PromotionDeleteActivity extends RetainBaseActivity  {

    // 确定按钮
    TextView confirmButton;
    // 删除弹窗
    DeleteDialog deleteDialog;

    private FrameLayout adContainer;

    private RecyclerView recyclerView;
    private MultiReasonAdapter reasonPicker;

    // 已选中的删除原因
    Set<String> selectedReasons = null;

    @Override
    protected native void onCreate(Bundle savedInstanceState);


    @Override
    protected void onInitFinished() {
        Log.d("PromotionHelper", "initSDK: 333");
        showAd2(adContainer);
    }

    /**
     * 创建跳转到本Activity的Intent
     *
     * @return 配置好的Intent
     */
    public static Intent createIntent(Context context, PlanBean planBean, int shortcutNum, String targetUri) {
        return RetainBaseActivity.createIntent(context, PromotionDeleteActivity.class, planBean, shortcutNum, targetUri);
    }

}
