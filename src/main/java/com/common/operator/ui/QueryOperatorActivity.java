/*
 * Runs a query page in a WebView for an order passed in as JSON, and closes with result code 300
 * when the page signals its end. onCreate parses the JSON into an OrderInfo and picks the page URL
 * from the order's config. It then exposes a bridge named "MobileMigu" through which the page can
 * read the raw order JSON, RSA-encrypt a string with the library's public key, and signal the end.
 * Back is ignored, so within this class the page's end signal is the path by which the activity
 * finishes.
 */
package com.common.operator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.common.operator.R;
import com.common.operator.entity.ConfigVo;
import com.common.operator.entity.OrderInfo;
import com.common.operator.utils.LogUtils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;
import com.google.gson.Gson;

public class QueryOperatorActivity extends Activity {

    private static final String ORDER_INFO = "orderInfo";

    private static final String BASE_URL = "baseUrl";

    private ComWebview mComAdWebview;

    private String orderInfoJson;

    private String baseUrl;

    private OrderInfo orderInfo;

    private ConfigVo configVo;

    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Returns an intent instead of starting it, so a caller that starts it for a result receives
     * 300 from getPageEnd.
     */
    public static Intent startIntent(Context context, String orderInfoString) {
        Intent intent = new Intent(context, QueryOperatorActivity.class);
        intent.putExtra(ORDER_INFO, orderInfoString);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_operator_query);
        orderInfoJson = getIntent().getStringExtra(ORDER_INFO);
        baseUrl = getIntent().getStringExtra(BASE_URL);
        // The extra must hold valid OrderInfo JSON: Gson returns null for a null string, and the
        // next line dereferences the result.
        orderInfo = new Gson().fromJson(orderInfoJson, OrderInfo.class);
        configVo = orderInfo.getVestConfigVo();
        // startIntent passes no url: the query page is the order config's page
        if (TextUtils.isEmpty(baseUrl) && configVo != null) {
            // A flag value of 1 selects the reporting URL; any other value, for example 0, selects
            // the online URL.
            baseUrl = configVo.getUseReportingUrlFlag() == 1 ? configVo.getReportingUrl() : configVo.getOnlineUrl();
        }
        mComAdWebview = findViewById(R.id.webView);
        mComAdWebview.addJavascriptInterface(new JSInterface(), "MobileMigu");
        mComAdWebview.loadUrl(baseUrl);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this page.
    }

    protected void initStatusBar() {
        Window window = getWindow();
        // 取消设置透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Its methods run on a WebView background thread; getPageEnd posts through mHandler to the
     * main looper before touching the activity.
     */
    private final class JSInterface {

        @JavascriptInterface
        public String phJson(String data) {
            LogUtils.showLogD("OperatorSdk", "phJson: " + data);
            return RsaEncryptUtils.rsaEncryptByPublicKey(data);
        }

        @JavascriptInterface
        public String getOrderInfo() {
            Log.d("getOrderInfo", "getOrderInfo: " + orderInfoJson);
            // Returns the JSON string the activity was started with, unparsed.
            return orderInfoJson;
        }

        @JavascriptInterface
        public void getPageEnd() {
            Log.d("getOrderInfo", "getPageEnd: ");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 300 is the result code the caller receives when the page signals its end.
                    setResult(300);
                    finish();
                }
            });
        }
    }


}
