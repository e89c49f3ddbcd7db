/*
 * Retention page that lists removal reasons with multi-select. The chosen reasons gate the confirm
 * button. Confirming opens a DeleteDialog whose listener either reports the reasons and opens app
 * settings, or relaunches the target app. The page exposes package-private fields so the separate
 * listener classes can read and update its state. After setup it asks the base class to initialise
 * the SDK, which triggers onInitFinished to fill the ad container.
 */
package com.sdk.promotion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.R;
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

    /**
     * Ad slot filled by showPlanAd once initialisation finishes.
     */
    private FrameLayout adContainer;

    private RecyclerView recyclerView;
    /**
     * Multi-select list whose changes are routed to ReasonSelectionListener, which updates
     * selectedReasons and the confirm button.
     */
    private MultiReasonAdapter reasonPicker;

    // 已选中的删除原因
    Set<String> selectedReasons = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // shortcut is read after this call, so the base onCreate must run first.
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_promotion_delete);
        adContainer = findViewById(R.id.fl_ad);
        recyclerView = findViewById(R.id.rv_reason);
        confirmButton = findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        // shortcut may be null, in which case the adapter receives no reasons.
        reasonPicker = new MultiReasonAdapter(this, shortcut == null ? null : shortcut.getReasons());
        reasonPicker.setSelectionListener(new ReasonSelectionListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reasonPicker);
        // Starts disabled and is enabled only while at least one reason is selected.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new DeleteButtonClickListener(this));
        // Built up front with the shortcut's retention button text, or null, and shown later by
        // DeleteButtonClickListener.
        deleteDialog = new DeleteDialog(this, shortcut == null ? null : shortcut.getRetentionButton(), new DeleteDialogClickListener(this));
        // Level 0 marks the page itself; the dialog reports level 1 when opened.
        trackRetainShown(0);
        // Starts the base class's SDK setup, which triggers onInitFinished.
        initSdkAndAds();
    }


    @Override
    protected void onInitFinished() {
        Log.d("PromotionHelper", "initSDK: 333");
        showPlanAd(adContainer);
    }

    /**
     * 创建跳转到本Activity的Intent
     *
     * @return 配置好的Intent
     */
    public static Intent createIntent(Context context, PlanBean planBean, int shortcutNum, String targetUri) {
        // Delegates to the base builder with this class as the target, passing the plan, shortcut
        // number and target URI through.
        return RetainBaseActivity.createIntent(context, PromotionDeleteActivity.class, planBean, shortcutNum, targetUri);
    }

}
