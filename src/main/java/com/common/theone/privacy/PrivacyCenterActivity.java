/*
 * Shows a privacy center web page in a full-screen activity and lets page scripts call back into
 * the app. onCreate reads the TYPE extra to choose the title and page. It sizes the title bar,
 * then attaches a PrivacyCenterWebListener and a JsInterface bridge. The bridge reads and writes
 * the push switch through the PrivacyCenter singleton, checks runtime permissions, and opens
 * settings or the privacy policy. It also removes the account: logOff calls the removal API, and
 * on success updateToken stores the returned default token, refreshes config and then tells the
 * PrivacyCenter listener to log out.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.common.theone.R;
import com.common.theone.https.entity.LogoutBean;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.privacy.jump.JumpUtils;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.webview.ComWebview;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacyCenterActivity extends Activity {

    private ComWebview mComAdWebview;
    /**
     * Set in onCreate by entry mode: 1 for video play, 2 for the new tool, 3 for the video new
     * tool, and left at 0 for any other TYPE.
     */
    private int openType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_privacy_center);
        initStatusBar();

        View rootView = findViewById(R.id.llWebviewBg);
        assert rootView != null;
        // The status bar setup lets content draw behind the status bar, so the root is padded down
        // by the status bar height to keep the title bar visible below it.
        rootView.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        PrivacyCenterWebListener webListener = new PrivacyCenterWebListener(this);
        mComAdWebview=findViewById(R.id.webview);

        PrivacyCenter privacyCenter = PrivacyCenter.getInstance();
        Intent intent = getIntent();
        // A missing TYPE extra reads as 0. Any value that is not one of the three JumpUtils
        // constants takes the final branch, which uses the PrivacyCenter description as the title
        // and loads the plain private URL.
        int modelTag = intent.getIntExtra("TYPE", 0);
        String title;
        if (modelTag==JumpUtils.PRIVACY_CENTER_VIDEO_PLAY){
            openType=1;

            title="我看过的短视频";
            mComAdWebview .loadUrl("https://video.example/kuaijiaapi/home/huoshanmine");
        }else if (modelTag==JumpUtils.PRIVACY_CENTER_NEW_TOOL){
            openType=2;
            // Both tool modes add is_hide=1 and the caller's isOldUser flag to the query. For
            // example, isOldUser 1 loads the private URL followed by ?is_hide=1&is_old_user=1.
            int isOldUser = intent.getIntExtra("isOldUser", 0);
            title="隐私中心";
            mComAdWebview .loadUrl(ConfigUtils.getPrivateUrl()+"?is_hide=1&is_old_user="+isOldUser);
        }else if (modelTag==JumpUtils.PRIVACY_CENTER_VIDEO_NEW_TOOL){
            openType=3;
            int isOldUser = intent.getIntExtra("isOldUser", 0);

            title="隐私中心";
            mComAdWebview .loadUrl(ConfigUtils.getPrivateUrl()+"?is_hide=1&is_old_user="+isOldUser);
        }else {
            title = privacyCenter.getDesc();
            mComAdWebview .loadUrl(ConfigUtils.getPrivateUrl());
        }
        TextView viewTitle = findViewById(R.id.tvTitle);
        viewTitle.setText(title);


        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout rlTitle = findViewById(R.id.rlTitle);
        // The title bar gets a fixed height from the theone_title_height dimension. When
        // PrivacyCenter asks for a divider, a one-pixel gray line is added and pinned to the bar's
        // bottom edge.
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.theone_title_height));

        if (privacyCenter.lineViewVisible()) {
            rlTitle.addView(View.inflate(this, R.layout.view_gray_line, null), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        }
        rlTitle.setLayoutParams(titleLayoutParams);
        // Below API 19 the web view is hidden, leaving only the title bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mComAdWebview.setVisibility(View.GONE);
        } else {
            mComAdWebview.setVisibility(View.VISIBLE);
        }
        mComAdWebview.setOnWebviewListener(webListener);
         // Page scripts reach JsInterface through the global name Android, so the method names
         // below form the script-facing API.
         mComAdWebview.addJavascriptInterface(new JsInterface(), "Android");

        String headKey="token";
        String headValue= ConfigUtils.getUserToken();
        // Hands the key token and the current user token to ComWebview's two-argument loadUrl.
        mComAdWebview.loadUrl(headKey,headValue);


    }

    private class JsInterface {

        @JavascriptInterface
        public boolean getPushSwitch() {
            Log.d("getPushSwitch", "getPushSwitch: " + PrivacyCenter.getInstance().pushSwitch());
            return PrivacyCenter.getInstance().pushSwitch();
        }

        @JavascriptInterface
        public void setPushSwitch(boolean value) {

            PrivacyCenter.getInstance().setPushSwitch(value);
        }

        // 打开隐私政策页面
        @JavascriptInterface
        public void goToOpenPermission(String msg) {
            // The msg argument is ignored. The policy opens in WebViewActivity with type 3, which
            // that activity treats as the privacy policy when reporting.
            WebViewActivity.startActivity(PrivacyCenterActivity.this, "隐私政策", ConfigUtils.getPrivateUrl(), 3);
        }

        @JavascriptInterface
        public boolean isOpenPermission(String permission) {
            // A null or empty name answers false without any permission check.
            if (TextUtils.isEmpty(permission)) {
                return false;
            }
            // Scripts pass the short name, so CAMERA becomes android.permission.CAMERA before the
            // grant check.
            String finalPermission = "android.permission." + permission;
            return ContextCompat.checkSelfPermission(PrivacyCenterActivity.this, finalPermission) == PackageManager.PERMISSION_GRANTED;
        }

        @JavascriptInterface
        public void goToSetPermission(String msg) {

            // msg is ignored; PermissionPageManagement decides which settings screen to open.
            PermissionPageManagement.goToSetting(PrivacyCenterActivity.this);
        }

        /**
         * The removal request runs on the io scheduler and its result arrives on the main thread.
         * That is why the toasts and the updateToken call below start on the main thread even
         * though the bridge method itself is called off it.
         */
        @JavascriptInterface
        public void logOff() {
            //调用用户注销接口
            BaseFactory.getInstance().removeUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<LogoutBean>>() {
                @Override
                public void onError(Throwable e) {
                    Toast.makeText(PrivacyCenterActivity.this, "用户注销异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(ResultBean<LogoutBean> resultBean) {
                    // Only code 0 counts as success, and then the response's default token
                    // replaces the user token. Any other code, or a request error, only shows a
                    // toast.
                    if (resultBean.getCode() == 0) {
                        updateToken(resultBean.getData().getDefaultToken());
                    } else {
                        Toast.makeText(PrivacyCenterActivity.this, "用户注销异常", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

        @JavascriptInterface
        public void updateToken(String token) {
            // An empty token returns early, so neither the stored token nor the logout callback is
            // touched.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            ConfigUtils.updateUserToken(token);
            // The config refresh runs after the new token is stored. onSuccess and onError both
            // notify the PrivacyCenter listener, if one is registered, so logout goes ahead
            // whether or not the refresh succeeds.
            ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                @Override
                public void onSuccess() {

                    if (PrivacyCenter.getInstance().getPrivacyCenterListener() != null) {
                        PrivacyCenter.getInstance().getPrivacyCenterListener().logout();
                    }

                }

                @Override
                public void onError() {

                    if (PrivacyCenter.getInstance().getPrivacyCenterListener() != null) {
                        PrivacyCenter.getInstance().getPrivacyCenterListener().logout();
                    }
                }
            });
        }
    }

    /**
     * Clears translucent status and asks for layout behind the status bar with dark status icons.
     * On API 21 and up it also makes the bar transparent, so the padded root's background shows
     * through it.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
