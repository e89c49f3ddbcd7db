/*
 * Hosts a ring-setting screen. startActivity packs a URL and two integer type codes into the
 * intent, and onCreate reads them back (defaulting to 0 and 1) to build a RingFragment in
 * fl_container, wired to the ring callback held by OperatorManager. A broadcast receiver
 * registered in onCreate and removed in onDestroy forwards a close broadcast to the fragment's
 * tips dialog. Both the back arrow and the system back action report a cancel to that callback and
 * then finish.
 */
package com.common.operator.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;

public class RingSetActivity extends AppCompatActivity {


    /**
     * Intent extra keys shared by startActivity and onCreate; renaming one side alone makes
     * onCreate silently fall back to its defaults.
     */
    private static final String WEB_VIEW_URL = "url";
    private static final String RING_TYPE = "ring_type";
    private static final String RES_RING_TYPE = "res_ring_type";
    private DialogReceiver myReceiver;

    public static void startActivity(Context context, String url, int ringType, int ringResType) {
        Intent intent = new Intent(context, RingSetActivity.class);
        intent.putExtra(WEB_VIEW_URL, url);
        intent.putExtra(RING_TYPE, ringType);
        intent.putExtra(RES_RING_TYPE, ringResType);
        context.startActivity(intent);
    }


    /**
     * Makes the status bar transparent while the layout extends beneath it, so the content starts
     * at the top edge of the screen.
     */
    protected void initStatusBar() {
        Window window = getWindow();

        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * These initial values are replaced in onCreate by the intent extras, whose own fallbacks are
     * the same 0 and 1.
     */
    private int ringType = 0;
    private int operatorResRingType = 1;
    private String baseUrl;
    private RingFragment ringFragment;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_operator_ring_set);
        baseUrl = getIntent().getStringExtra(WEB_VIEW_URL);
        ringType = getIntent().getIntExtra(RING_TYPE, 0);
        operatorResRingType = getIntent().getIntExtra(RES_RING_TYPE, 1);
        ivBack = findViewById(R.id.iv_back);
        // The listener keeps a reference to this activity so a click can report the cancel and
        // then finish it.
        ivBack.setOnClickListener(new RingSetCancelClickListener(this));
        ringFragment = RingFragment.newInstance(baseUrl, ringType, operatorResRingType);
        ringFragment.setRingCallBack(OperatorManager.getInstance().getRingCallBack());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, ringFragment).commit();
        myReceiver = new DialogReceiver();
        // The action string must match what the sender broadcasts; on API 34 and up an export flag
        // is required at registration, and RECEIVER_EXPORTED also lets broadcasts from other apps
        // arrive.
        IntentFilter intentFilter = new IntentFilter("com.common.operator.ui.DialogReceiver.close");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; skipping it would leave the receiver registered
        // after the activity is gone.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }


    /**
     * Inner, non-static class so it can reach ringFragment; any broadcast with the close action
     * shows the fragment's tips dialog rather than closing the screen.
     */
    public class DialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ringFragment != null) {
                ringFragment.showTipsDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }
        });
        // Back press is reported as a cancel with code "1003", the same as RingSetCancelClickListener,
        // then the activity finishes without calling super.
        if (OperatorManager.getInstance().getRingCallBack() != null) {
            OperatorManager.getInstance().getRingCallBack().onError(this, "1003", "取消设置");
        }
        finish();
    }
}
