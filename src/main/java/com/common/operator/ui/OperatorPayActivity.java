/*
 * Hosts an operator payment web page and reports the outcome to the order callback held by
 * OperatorManager. onCreate reads the page URL, phone number and product id from the launching
 * intent, sends a create-order record to the server and then loads the page. The reply to that
 * record fills outTradeNo. When page script calls getAndroid on the "android" bridge, a
 * pay-success record is sent with that outTradeNo. The server's reply then decides whether
 * onSuccess or onError is called before the activity finishes. The back key reports a cancel with
 * code "-2" after the default back handling, and the close button reports code "-2" before
 * finishing.
 */
package com.common.operator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.operator.entity.OperatorPayOrderRecord;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.utils.GPRSTools;
import com.common.operator.utils.LogUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OperatorPayActivity extends Activity {

    /**
     * Intent extra keys written by startActivity and read back in onCreate; the two sides must use
     * the same names.
     */
    private static final String WEB_VIEW_URL = "url";

    private static final String WEB_VIEW_PHONE = "phoneNum";

    private static final String WEB_VIEW_PRODUCT = "productId";

    private ImageView ivBack;

    private TextView tvTitle;

    private ComWebview mComAdWebview;

    private String phoneNum;

    private String productId;

    /**
     * Order number from the server's reply to the CREATE_ORDER record; it stays null until that
     * reply arrives.
     */
    private String outTradeNo;

    /**
     * Status codes sent to the order-record endpoint and matched against the payStatus the server
     * returns. onNext switches on the returned value, so these numbers must agree with the
     * server's.
     */
    private static final int CREATE_ORDER = 100;

    private static final int PAY_SUCCESS = 101;

    private static final int PAY_WRONG = 102;

    private static final int PAY_ERROR = 103;

    private String baseUrl;

    /**
     * Network state read once in onCreate; it is only passed to payAction, which logs it.
     */
    private int netStatue = 0;

    /**
     * Packs the page URL, phone number and product id into the extras that onCreate reads.
     */
    public static void startActivity(Context context, String baseUrl, String phoneNum, String productId) {
        Intent intent = new Intent(context, OperatorPayActivity.class);
        intent.putExtra(WEB_VIEW_URL, baseUrl);
        intent.putExtra(WEB_VIEW_PHONE, phoneNum);
        intent.putExtra(WEB_VIEW_PRODUCT, productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_operator_pay);
        baseUrl = getIntent().getStringExtra(WEB_VIEW_URL);
        phoneNum = getIntent().getStringExtra(WEB_VIEW_PHONE);
        productId = getIntent().getStringExtra(WEB_VIEW_PRODUCT);
        netStatue = GPRSTools.getNetworkState(this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new OperatorPayActivityCloseListener(this));
        mComAdWebview = findViewById(R.id.webView);
        // Exposes JSInterface to page script under the name "android"; a call to its getAndroid
        // method is what triggers the pay-success record.
        mComAdWebview.addJavascriptInterface(new JSInterface(), "android");
        mComAdWebview.setWebViewClient(new OperatorPayWebViewClient(this));
        mComAdWebview.setDownloadListener(new OperatorPayDownloadListener(this));
        // 创建订单, then the pay page
        operatorPayOrderRecord(null, phoneNum, CREATE_ORDER, "创建订单");
        // The page load is not gated on the create-order reply, which arrives asynchronously, so
        // the page can be live before outTradeNo is set.
        mComAdWebview.loadUrl(baseUrl);
    }

    /**
     * Makes the status bar transparent with content drawn beneath it: clears the translucent flag,
     * requests a fullscreen layout, lets the window draw system bar backgrounds, and on API 21 and
     * up sets the bar colour to transparent.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Bridge object whose methods page script calls on a WebView background thread; the work is
     * posted to the UI thread before it touches activity state.
     */
    private final class JSInterface {

        @JavascriptInterface
        public void getAndroid(String from) {
            OperatorPayActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    operatorPayOrderRecord(outTradeNo, phoneNum, PAY_SUCCESS, "支付成功");
                    payAction(netStatue,4);
                }
            });
        }

    }

    /**
     * Runs the default back handling first, then reports a cancel with code "-2" to the order
     * callback if one is registered.
     */
    @Override
    public void onBackPressed() {
        LogUtils.showLogD("OperatorSdk", "onBackPressed: ");
        super.onBackPressed();
        if (OperatorManager.getInstance().getOrderCallBack() != null) {
            OperatorManager.getInstance().getOrderCallBack().onError("-2", "支付取消");
        }
    }

    private void payAction(int statue, int type){
        LogUtils.showLogD("OperatorSdk", "payAction statue:"+statue+"  type:"+type);
    }

    /**
     * Sends an order record with the RSA-encrypted phone payload and handles the reply on the main
     * thread. Replies with a nonzero code or no data are ignored. For payStatus 100 the outTradeNo
     * is stored. For 101, onSuccess receives it and the activity finishes. For 102 or 103, onError
     * receives the requested status and message, and the activity finishes. A network failure
     * reports onError with the requested status, for example "100" for a failed create-order call,
     * and finishes.
     */
    private void operatorPayOrderRecord(String createOrderOutTradeNo, String phone, int status, String msg) {
        LogUtils.showLogD("OperatorSdk", "operatorPayOrderRecord outTradeNo:" + createOrderOutTradeNo + "  phone:" + phone + "  payStatus:" + status + "  message:" + msg);

        // Network work runs on the io scheduler and results arrive on the main thread, so onNext
        // can update fields and call finish directly.
        ApiRetrofit.getInstance().operatorPayOrderRecord(createOrderOutTradeNo, getRsaEncrypt(phone), status, msg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultBean<OperatorPayOrderRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultBean<OperatorPayOrderRecord> resultBean) {
                if (resultBean.getCode() == 0 && resultBean.getData() != null) {

                    // Branches on the status the server returns, not the one sent; values other
                    // than the four listed fall through with no action.
                    switch (resultBean.getData().getPayStatus()) {
                        case CREATE_ORDER://创建订单
                            outTradeNo = resultBean.getData().getOutTradeNo();
                            break;
                        case PAY_SUCCESS://支付成功通知
                            if (OperatorManager.getInstance().getOrderCallBack() != null) {
                                OperatorManager.getInstance().getOrderCallBack().onSuccess(outTradeNo);
                            }
                            finish();
                            break;
                        case PAY_WRONG:
                        case PAY_ERROR:
                            if (OperatorManager.getInstance().getOrderCallBack() != null) {
                                OperatorManager.getInstance().getOrderCallBack().onError(status+"", msg);
                            }
                            finish();
                            break;
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (OperatorManager.getInstance().getOrderCallBack() != null) {
                    OperatorManager.getInstance().getOrderCallBack().onError(status + "", e.getMessage());
                }
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Puts the phone under "up" in a JSON object whose other location fields are empty strings,
     * then RSA-encrypts its string form with the library's public key. A JSONException only prints
     * a stack trace, so the object is encrypted as far as it was filled.
     */
    private String getRsaEncrypt(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("up", phone);
            jsonObject.put("operator", "");
            jsonObject.put("country", "");
            jsonObject.put("province", "");
            jsonObject.put("city", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RsaEncryptUtils.rsaEncryptByPublicKey(jsonObject.toString());
    }
}
