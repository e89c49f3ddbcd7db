/*
 * Hosts a video-ring subscription page through a JS bridge and forwards its results to the
 * VideoRingCallBack held by OperatorManager. onCreate reads the phone and page URL from the
 * intent, configures the WebView, registers three bridge handlers and a close broadcast receiver,
 * and then loads the page. A successful subscribe result leads to vipSet, whose server reply
 * becomes onOpenVipState(true) or error "1006". A successful unsubscribe result becomes
 * onOpenVipState(false). Back or close reports "1003" and finishes. onDestroy unregisters the
 * receiver and tears down the WebView.
 */
package com.common.operator.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.operator.listeners.VideoRingCallBack;
import com.common.operator.net.ApiRetrofit;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OperatorRingActivity extends AppCompatActivity {


    /**
     * Extra keys shared by startActivity and onCreate.
     */
    private static final String BASE_URL = "baseUrl";

    private static final String PHONE = "phone";

    private String baseUrl;

    private String phone;

    private BridgeWebView webView;

    private ImageView ivBack;

    /**
     * Read once in onCreate. It is package-visible so the bridge handlers can report through it;
     * while it is null, results are dropped.
     */
    VideoRingCallBack videoRingCallBack = null;

    /**
     * Does nothing for a null context. The argument order is the phone first, then the URL.
     */
    public static void startActivity(Context context, String phone, String baseUrl) {
        if(context == null) {
            return;
        }
        Intent intent = new Intent(context, OperatorRingActivity.class);
        intent.putExtra(PHONE,phone);
        intent.putExtra(BASE_URL,baseUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_operator_ring);
        phone = getIntent().getStringExtra(PHONE);
        baseUrl = getIntent().getStringExtra(BASE_URL);
        videoRingCallBack = OperatorManager.getInstance().getVideoRingCallBack();
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new OperatorRingBackListener(this));
        webView = findViewById(R.id.bridge_webview);
        // Settings the page relies on: JavaScript and DOM storage are on, script may open windows
        // (served by OperatorRingChromeClient.onCreateWindow), and media may play without a user
        // tap.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new OperatorRingChromeClient(this));
        // Subclasses BridgeWebViewClient so that URLs not intercepted here still reach the
        // bridge's own handling through super.
        webView.setWebViewClient(new MyBridgeWebViewClient(webView));
        webView.setDownloadListener(new OperatorRingDownloadListener(this));
        // 订购结果 / 退订结果 / 下载视频彩铃, {"code":0,"msg":"..."}
        webView.registerHandler("openResultCallback", new OperatorRingSubscribeHandler(this));
        // Handler names must match the names the page script calls; each handler receives the JSON
        // string the page sends.
        webView.registerHandler("unsubscribeResultCallback", new OperatorRingVipStateHandler(this));
        webView.registerHandler("downloadCallback", new OperatorRingDownloadInfoHandler(this));
        // Any broadcast with this action finishes the activity. On API 34 and up, registration
        // needs an explicit export flag, and this receiver is registered as exported.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("com.common.operator.ui.myReceiver.close");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
        webView.loadUrl(baseUrl);
    }

    protected void initStatusBar() {
        Window window = getWindow();
        // 取消设置透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(Color.TRANSPARENT);
    }

    private class MyBridgeWebViewClient extends BridgeWebViewClient {

        MyBridgeWebViewClient(BridgeWebView bridgeWebView) {
            super(bridgeWebView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("mailto:")) {
                        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        if (i.resolveActivity(getPackageManager()) != null) {
                            startActivity(i);
                        }
                        return true;
                    } else if (url.startsWith("tel:") || url.contains("mgmusic") || url.startsWith("weixin:") || url.startsWith("alipays:")) {
                        // 电话
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (i.resolveActivity(getPackageManager()) != null) {
                            startActivity(i);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void onBackPressed() {
        // Starts a config fetch whose callbacks are empty, so its outcome does not affect this
        // method. It then reports cancel code "1003" and finishes without calling super; the back
        // icon reaches this same path through OperatorRingBackListener.
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        if(videoRingCallBack != null) {
            videoRingCallBack.onError(this, "1003", "取消设置");
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the receiver added in onCreate, then clears the WebView's cache and history and
     * destroys it before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if(myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }

    private MyReceiver myReceiver;

    /**
     * Finishes the activity for any broadcast matching the close action, whatever the intent
     * carries.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Called by OperatorRingSubscribeHandler after the page reports a successful subscription. A
     * reply code of 0 becomes onOpenVipState(true). A nonzero code is passed to this observer's
     * own onError with the server message, so it and a network failure both report "1006" to the
     * callback.
     */
    final void vipSet() {
        ApiRetrofit.getInstance().vipSet().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultBean resultBean) {
                // the server refuses a VIP that no paid order backs
                if (resultBean.getCode() != 0) {
                    onError(new IllegalStateException(resultBean.getMsg()));
                    return;
                }
                if (videoRingCallBack != null) {
                    videoRingCallBack.onOpenVipState(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (videoRingCallBack != null) {
                    videoRingCallBack.onError(OperatorRingActivity.this,"1006","设置会员失败");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
