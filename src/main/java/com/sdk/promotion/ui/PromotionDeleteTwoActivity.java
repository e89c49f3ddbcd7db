/*
 * Second variant of the retention page, listing single-tap reasons with no dialog step. A reason
 * tap or the start button relaunches the target app and finishes. The delete button opens this
 * app's system details page, and close records the dismissal and finishes. After layout and
 * listeners are set, it asks the base class to initialise the SDK so onInitFinished can load an ad
 * into the container.
 */
package com.sdk.promotion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.R;
import com.sdk.promotion.entity.PlanBean;

/**
 * 桌面icon删除拦截二页面
 */
public class PromotionDeleteTwoActivity extends RetainBaseActivity {

    private RecyclerView recyclerView;
    private SingleReasonAdapter reasonAdapter;
    /**
     * Shows the shortcut's button text as the page title when a shortcut exists.
     */
    private TextView titleView;

    // 启动应用按钮
    TextView actionButton;

    /**
     * Ad slot filled from onInitFinished.
     */
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // shortcut is used below, so the base onCreate must run first.
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_promotion_delete_two);
        adContainer = findViewById(R.id.fl_ad);
        recyclerView = findViewById(R.id.rv_reason);
        titleView = findViewById(R.id.tv_title);
        actionButton = findViewById(R.id.tv_start_app);
        // Each button gets its own listener class, which reaches back into this activity for
        // tracking, the shortcut and the target intent.
        findViewById(R.id.iv_close).setOnClickListener(new TwoCloseClickListener(this));
        findViewById(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this));
        actionButton.setOnClickListener(new StartAppClickListener(this));
        // With no shortcut, the layout's default title and button text remain.
        if (shortcut != null) {
            titleView.setText(shortcut.getShortcutButtonText());
            // An empty retention text keeps the layout's default label, which
            // StartAppClickListener later reports as the clicked text.
            if (!TextUtils.isEmpty(shortcut.getRetentionButton())) {
                actionButton.setText(shortcut.getRetentionButton());
            }
        }
        // A null shortcut yields an adapter built with a null reason list.
        reasonAdapter = new SingleReasonAdapter(this, shortcut == null ? null : shortcut.getReasons());
        reasonAdapter.setReasonClickListener(new ReasonItemClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reasonAdapter);
        // Records the page display at level 0 before ad loading starts.
        trackRetainShown(0);
        // Starts SDK setup; completion calls onInitFinished.
        initSdkAndAds();
    }

    /**
     * Builds the launch intent through the shared base builder with this class as the target.
     */
    public static Intent createIntent(Context context, PlanBean planBean, int shortcutNum, String targetUri) {
        return RetainBaseActivity.createIntent(context, PromotionDeleteTwoActivity.class, planBean, shortcutNum, targetUri);
    }


    @Override
    protected void onInitFinished() {
        Log.d("PromotionHelper", "initSDK: 4444");
        showPlanAd(adContainer);
    }
}
