/*
 * Shows a titled web page in a full-screen activity. For the privacy policy (type 3) and the user
 * agreement (type 4), it reports an audit event once the page has stayed visible for one second.
 * startActivity packs the url, title, type and optional JumpParams into the intent. onCreate reads
 * them, applies the JumpParams colors and back icon, and loads the url through a WebViewUrlClient.
 * onStart arms a one-second CountDownTimer whose finish calls addAuditEvent, and onStop and
 * onDestroy cancel it, so a visit shorter than a second is never reported.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.https.entity.AuditBehavior;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.privacy.jump.JumpParams;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.event.EventStateUtils;
import com.common.theone.webview.ComWebview;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewActivity extends Activity {

    private static final String WEB_VIEW_TITLE = "title";
    private static final String WEB_VIEW_URL = "url";
    private static final String WEB_TYPE = "web_type";
    private static final String WEB_PARAMS = "web_params";
    ComWebview mComAdWebview;
    JumpParams jumpParams;
    TextView tvTitle;
    LinearLayout llBg;
    RelativeLayout rlTitle;

    //是否正在上传eventState
    private boolean isUpload = false;
    /**
     * Copied from the web_type extra in onCreate. It is 0 when absent, and only 3 and 4 lead to
     * reporting.
     */
    private int urlType = 0;


    /**
     * Non-null from the moment uploadData arms it until stopUpload clears it. isUpload is true
     * only while this timer is pending, which stops a second timer from being armed.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * Runs when the timer finishes. Without a user token, it first records locally that the
     * privacy policy or agreement was opened. It then sends AuditBehavior(urlType, true) on the io
     * scheduler; both the result and any error are ignored.
     */
    private void addAuditEvent() {
        switch (urlType) {
            // 3：隐私政策，4：用户协议
            case 3:
            case 4:
                //未登录时记录已打开隐私政策或用户协议
                if (TextUtils.isEmpty(ConfigUtils.getUserToken()) && urlType == 3) {
                    EventStateUtils.setFirstOpenPrivate(true);
                } else if (TextUtils.isEmpty(ConfigUtils.getUserToken()) && urlType == 4) {
                    EventStateUtils.setFirstOpenAgreement(true);
                }
                BaseFactory.getInstance().reported(new AuditBehavior(urlType, true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {

                    }
                });
        }
    }

    /**
     * type becomes urlType, which decides reporting: 3 marks the privacy policy and 4 the user
     * agreement.
     */
    public static void startActivity(Context mContext, String title, String url, int type) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WEB_VIEW_URL, url);
        intent.putExtra(WEB_VIEW_TITLE, title);
        intent.putExtra(WEB_TYPE, type);
        mContext.startActivity(intent);
    }

    /**
     * Also passes JumpParams, which onCreate uses to recolor the title bar, title, back icon and
     * page background.
     */
    public static void startActivity(Context mContext, String title, String url, int type, JumpParams params) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WEB_VIEW_URL, url);
        intent.putExtra(WEB_VIEW_TITLE, title);
        intent.putExtra(WEB_TYPE, type);
        intent.putExtra(WEB_PARAMS, params);
        mContext.startActivity(intent);
    }

    /**
     * Cancelling drops a pending report. isUpload is reset only when a timer exists, and that is
     * the only state in which isUpload can be true.
     */
    private void stopUpload() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isUpload = false;
        }
    }

    /**
     * Called from onStart. For types 3 and 4 it arms a single one-second timer. Example: after a
     * 0.5 s visit, onStop cancels the first timer, and reopening the page arms a fresh one, so
     * each visible stretch needs a full second before it is reported.
     */
    private void uploadData() {
        if (isUpload) {
            return;
        }
        switch (urlType) {
            case 3:
            case 4:
                isUpload = true;
                // The interval equals the total time, so onTick does nothing and onFinish fires
                // once after one second.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        addAuditEvent();
                        isUpload = false;

                    }
                };

                countDownTimer.start();
        }
    }

    /**
     * A dark JumpParams drops the light-status-bar flag, so the status icons are drawn light;
     * otherwise they are drawn dark. On API 21 and up the bar is made transparent over the padded
     * content.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (jumpParams != null && jumpParams.isDark()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_web_view);

        mComAdWebview = findViewById(R.id.webview);
         llBg = findViewById(R.id.llWebviewBg);
         rlTitle = findViewById(R.id.rlTitle);
        assert llBg != null;
        // The root is padded by the status bar height so the title bar sits below the status bar.
        llBg.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        String url = getIntent().getStringExtra(WEB_VIEW_URL);
        String title = getIntent().getStringExtra(WEB_VIEW_TITLE);
        urlType = getIntent().getIntExtra(WEB_TYPE, 0);
        jumpParams = (JumpParams) getIntent().getSerializableExtra(WEB_PARAMS);
        ImageView back = findViewById(R.id.tvBack);
        back.setOnClickListener(new WebViewBackClickListener(this));
         tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The page background color also goes on the parent FrameLayout, so the whole screen shows
        // it and not just the padded content.
        FrameLayout flRoot = (FrameLayout) llBg.getParent();
        if (jumpParams != null) {
            rlTitle.setBackgroundColor(jumpParams.getTopBarColorRes());
            tvTitle.setTextColor(jumpParams.getTitleColorRes());
            back.setImageResource(jumpParams.getBackImgRes());
            // A web view background of 0 keeps the layout's colors. The other JumpParams values
            // are applied exactly as given.
            if (jumpParams.getWebViewBgColor() != 0) {
                llBg.setBackgroundColor(jumpParams.getWebViewBgColor());
                flRoot.setBackgroundColor(jumpParams.getWebViewBgColor());
            }
        }
        // Below API 19 the page is hidden and only the title bar shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mComAdWebview.setVisibility(View.GONE);
        } else {
            mComAdWebview.setVisibility(View.VISIBLE);
        }
        mComAdWebview.setWebViewClient(new WebViewUrlClient(this));
        mComAdWebview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here keeps a pending report from firing after the activity is gone.
        stopUpload();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the activity becomes visible, the reporting timer is armed. onStop cancels it,
        // so only a visit of at least one second is reported.
        uploadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopUpload();
    }
}
