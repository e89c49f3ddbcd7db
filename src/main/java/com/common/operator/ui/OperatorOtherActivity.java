/*
 * Hosts an order page in a bridge WebView and turns its outcomes into calls on the operator
 * callback. onCreate parses the order JSON from the launch intent, sets up the WebView, and
 * fetches remote config; only then does it load the order page. The page answers through two
 * JavaScript bridge handlers. A reported subscription triggers vipSet, whose server reply decides
 * between onSuccess and onFail, while a reported unsubscribe raises onVipCancel. Back presses, a
 * close broadcast and failed setup all end the activity, and all but the broadcast report a
 * failure.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.operator.entity.ConfigVo;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.entity.OrderInfo;
import com.common.operator.net.ApiRetrofit;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.ixmebex.libs.netlib.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OperatorOtherActivity extends AppCompatActivity {
    
    private static final String ORDER_INFO = "orderInfo";
    private static final String BASE_URL = "baseUrl";
    private BridgeWebView webView;
    /**
     * Package-private so OtherWebChromeClient can drive the loading indicator directly.
     */
    LinearLayout llProgress;
    TextView tvProgress;
    ProgressBar progressBar;
    private OrderInfo orderInfo;
    private ImageView ivBack;
    private String baseUrl;
    private String orderInfoJson;
    private ConfigVo configVo;

    public static void startActivity(Context context, String orderInfo, String baseUrl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OperatorOtherActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("baseUrl", baseUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_operator_other_sdk);
        orderInfoJson = getIntent().getStringExtra(ORDER_INFO);
        baseUrl = getIntent().getStringExtra(BASE_URL);
        // Missing order data ends the screen at once with ORDER_MSG_EMPTY; nothing below runs, so
        // the views, receiver and handlers stay unset, which the null checks in onDestroy allow
        // for.
        if (TextUtils.isEmpty(orderInfoJson)) {
            if (OperatorManager.getInstance().getOperatorCallback() != null) {
                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.ORDER_MSG_EMPTY.code,OperatorMsg.ORDER_MSG_EMPTY.name,"");
            }
            finish();
            return;
        }
        // Later steps read orderInfo.getVestConfigVo() directly for the order number and the
        // phone, so the JSON must contain a vest config.
        orderInfo = GsonUtils.getObject(orderInfoJson,OrderInfo.class);

        llProgress = findViewById(R.id.ll_progress);
        tvProgress = llProgress.findViewById(R.id.tv_progress);
        progressBar = llProgress.findViewById(R.id.pb_progress);
        ivBack = findViewById(R.id.iv_back);
        webView = findViewById(R.id.bridge_webview);

        // Shares onBackPressed, so the back icon reports PAY_CANCEL just like the hardware back
        // key.
        ivBack.setOnClickListener(new BackClickListener(this));

        webView.setWebChromeClient(new OtherWebChromeClient(this));
        // The bridge client delivers page messages to the handlers registered at the end of
        // onCreate, and this subclass also sends app-scheme links to other apps.
        webView.setWebViewClient(new MyBridgeWebViewClient(webView));
        webView.setDownloadListener(new DownloadStartListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSavePassword(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        //支持自动适配
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The page URL depends on remote config, so loading waits for this callback; for example,
        // baseUrl B and path P give B + P + "?orderNo=" + the order number, with no separator
        // added between B and P.
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                if (ConfigFactory.getInstance().getConfigVo() != null) {
                    configVo = ConfigFactory.getInstance().getConfigVo();
                    webView.loadUrl(baseUrl + configVo.getOrderUrl() + "?orderNo=" + orderInfo.getVestConfigVo().getProductOrderNo());
                } else {
                    if (OperatorManager.getInstance().getOperatorCallback() != null) {
                        OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.PARAMS_ERROR.code,OperatorMsg.PARAMS_ERROR.name,orderInfo.getVestConfigVo().getPhone());
                    }
                    finish();
                }
            }

            @Override
            public void onError() {
                if (OperatorManager.getInstance().getOperatorCallback() != null) {
                    OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.CONFIG_ERROR.code,OperatorMsg.CONFIG_ERROR.name,orderInfo.getVestConfigVo().getPhone());
                }
                finish();
            }
        });

        // 注册广播
        myReceiver = new MyReceiver();
        // A broadcast with this action finishes the activity; API 34 requires an explicit export
        // flag for receivers registered at runtime, hence the branch.
        IntentFilter intentFilter = new IntentFilter("com.common.operator.ui.myReceiver.close");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
        // 订购结果回调, {"code":0,"msg":"订购成功"}
        webView.registerHandler("FyCallbackSubscribe",new PayResultHandler(this));
        // 手动退订返回，{"code":0,"msg":"手动退订成功"}
        webView.registerHandler("FyCallbackProductCancel",new VipCancelHandler(this));
    }

    @Override
    public void onBackPressed() {
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // Leaving by back is always reported as PAY_CANCEL, whatever the page has reported before.
        if (OperatorManager.getInstance().getOperatorCallback() != null) {
            OperatorManager.getInstance().getOperatorCallback()
                    .onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, "");
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        // 注销广播
        if (myReceiver != null) {
            // myReceiver is null only when onCreate returned early on missing order data, and then
            // unregistering is skipped.
            unregisterReceiver(myReceiver);
        }
        if (webView != null) {
            // The cache and history are cleared first, because the WebView cannot be used after
            // destroy.
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
    
    /**
     * An inner class so onReceive can call the enclosing activity's finish; unlike the back path,
     * it reports nothing to the callback.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
    
    private MyReceiver myReceiver;
    
    /**
     * 初始化状态栏， 沉浸式，
     */
    protected void initStatusBar() {
        // Lays content under a transparent status bar with dark icons; setStatusBarColor needs API
        // 21, hence the check.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // 设置为会员
    final void vipSet() {
        // Called by PayResultHandler once the page reports a subscription; the request runs on the
        // IO scheduler, and the callback is invoked on the main thread.
        ApiRetrofit.getInstance().vipSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultBean resultBean) {
                // the server refuses a VIP that no paid order backs
                if (resultBean.getCode() != 0) {
                    // A nonzero code is routed into onError, so network failures and refusals both
                    // report SET_VIP_ERROR with the phone.
                    onError(new IllegalStateException(resultBean.getMsg()));
                    return;
                }
                if (OperatorManager.getInstance().getOperatorCallback() != null) {
                    // onSuccess is reported only after the server accepts this call, not when the
                    // page first reports payment.
                    OperatorManager.getInstance().getOperatorCallback().onSuccess(orderInfo.getVestConfigVo().getPhone());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (OperatorManager.getInstance().getOperatorCallback() != null) {
                    OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.SET_VIP_ERROR.code,OperatorMsg.SET_VIP_ERROR.name, orderInfo.getVestConfigVo().getPhone());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 支付订购界面
     */
    private class MyBridgeWebViewClient extends BridgeWebViewClient {
        
        public MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }
        
        /**
         * Mail links open a mail app, and tel, weixin, alipays and any URL containing mgmusic open
         * through ACTION_VIEW. Returning true keeps the WebView from loading them even when no app
         * handles them, and everything else falls through so bridge messages still arrive.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(url));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.startsWith("tel:") || url.contains("mgmusic") || url.startsWith("weixin:") || url.startsWith("alipays:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
