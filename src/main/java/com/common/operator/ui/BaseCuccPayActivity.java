/*
 * Shows the Unicom recharge page in a WebView and turns its outcome into either an activity result
 * or an OperatorManager callback, depending on the directly flag. onCreate reads the order JSON
 * and the flag from the intent, wires back-button, permission, file-chooser, link and download
 * handling, then loads the order's redirect URL. The page signals completion by calling
 * android.getAndroid from JavaScript. In direct mode that triggers the server call that sets the
 * ring for the paid order and reports success or failure to the callback; otherwise the caller
 * receives OPEN_CUCC_SUCCESS. mUploadCallbackAboveL links onShowFileChooser to onActivityResult,
 * which answers and clears it when the picker returns.
 */
package com.common.operator.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.operator.entity.Operator;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.entity.OrderInfo;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.utils.LogUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCuccPayActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared with the subclasses' startActivity helpers. ORDER_INFO carries the
     * order as Gson JSON, and DIRECTLY carries the boolean that chooses callback mode over result
     * mode.
     */
    protected static final String ORDER_INFO = "orderInfo";
    protected static final String DIRECTLY = "directly";
    /**
     * Request code that launchers pass to startActivityForResult. OPEN_CUCC_CLOSE and
     * OPEN_CUCC_SUCCESS are the result codes this activity sets in result mode.
     */
    public static final int OPEN_CUCC = 1005;
    public static final int OPEN_CUCC_CLOSE = 1006;
    public static final int OPEN_CUCC_SUCCESS = 1007;

    /**
     * openCamera starts the picker with REQUEST_CODE_IMG. onActivityResult handles both this code
     * and REQUEST_CODE_VIDEO.
     */
    protected final int REQUEST_CODE_IMG = 10011;
    protected final int REQUEST_CODE_VIDEO = 10022;

    /**
     * Pending WebView upload callback. onShowFileChooser sets it, and onActivityResult delivers
     * the picked Uri or null and then sets it back to null.
     */
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    protected ComWebview mComAdWebview;
    protected String baseUrl;
    protected OrderInfo orderInfo;
    /**
     * When true, outcomes go to OperatorManager's callback and the server is told about them. When
     * false, outcomes go through setResult to the activity that called startActivityForResult.
     */
    protected boolean directly = false;
    protected ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initStatusBar();
        mComAdWebview = findViewById(R.id.webView);
        String jsonOrderInfo = getIntent().getStringExtra(BaseCuccPayActivity.ORDER_INFO);
        // The ORDER_INFO extra is required. Without it Gson yields null, and the redirect URL read
        // further down fails.
        orderInfo = new Gson().fromJson(jsonOrderInfo, OrderInfo.class);
        directly = getIntent().getBooleanExtra(BaseCuccPayActivity.DIRECTLY, false);
        ivBack = findViewById(R.id.iv_btn_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, this close button reports the cancel only to the callback
                // and sends no sdkReport to the server.
                if (directly) {
                    if (OperatorManager.getInstance().getOperatorCallback() != null) {
                        OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, "");
                    }
                } else {
                    setResult(OPEN_CUCC_CLOSE);
                }
                finish();
            }
        });
        //cucc(联通)充值
        baseUrl = orderInfo.getRedirectUrl();
        // Page JavaScript reaches JSInterface as the global object android.
        mComAdWebview.addJavascriptInterface(new JSInterface(), "android");
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            // For Android 5.0+
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // A permission request is granted only when its origin has the same scheme and
                // host as baseUrl; the port is not compared. For example, with baseUrl on https
                // and host h1, a request from https on h1 is granted, while one from http on h1 or
                // from https on h2 is denied. An empty baseUrl, or one without a host, is always
                // denied.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    Uri origin = request.getOrigin();
                    Uri base = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl);
                    if (origin != null && base != null && base.getHost() != null
                            && TextUtils.equals(base.getScheme(), origin.getScheme())
                            && TextUtils.equals(base.getHost(), origin.getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                //给mUploadCallbackAboveL赋值后，再启动相册选择
                openCamera();
                // Returning true tells WebView that this activity will answer the callback. The
                // accept types in fileChooserParams are not read; the picker always offers images
                // and videos.
                return true;
            }
        };

        mComAdWebview.setWebChromeClient(webChromeClient);
        mComAdWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try{
                    if (!TextUtils.isEmpty(url)) {
                        // mailto links go to an email app. tel links, and any URL containing
                        // mgmusic, go to whichever app handles ACTION_VIEW. Both branches return
                        // true, so the WebView never loads these URLs even when no app can take
                        // them. Every other URL, and any exception thrown here, falls through to
                        // normal loading.
                        if (url.startsWith("mailto:")) {
                            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            if (email.resolveActivity(getPackageManager()) != null) {
                                startActivity(email);
                            }
                            return true;
                        } else if (url.startsWith("tel:") || url.contains("mgmusic")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            return true;
                        }
                    }
                }catch (Exception e){

                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        //点击下载按钮下载文件
        mComAdWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try{
                    if (!TextUtils.isEmpty(url)) {
                        // Downloads are not fetched inside the app; the URL is handed to an
                        // external browser through a BROWSABLE view intent.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        //确保有浏览器可打开
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(BaseCuccPayActivity.this, "手机内没有安装浏览器", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){

                }

            }
        });
        // Loading starts only after all clients and listeners are attached, so the first page
        // already gets the permission, link and chooser handling.
        mComAdWebview.loadUrl(baseUrl);
    }

    /**
     * Opens a system chooser over ACTION_PICK for gallery images and videos. The result comes back
     * to onActivityResult under REQUEST_CODE_IMG.
     */
    private void openCamera() {
        Intent intentAlbum = new Intent(Intent.ACTION_PICK, null);
        intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*,video/*");
        startActivityForResult(Intent.createChooser(intentAlbum, null), REQUEST_CODE_IMG);
    }

    /**
     * Subclasses supply the layout. It must contain the webView and iv_btn_back ids that onCreate
     * looks up.
     */
    public abstract int getContentView();

    protected void initStatusBar() {
        Window window = getWindow();
        //取消透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //内容延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop setStatusBarColor does not exist, so only the window flags set above
            // take effect.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.showLogD("OperatorSdk", "onBackPressed: ");
        // In direct mode, Back reports the cancel to the server through sdkReport and to the
        // callback. The server report is sent only when a callback is registered, because it sits
        // inside the same null check.
        if (directly) {
            if (OperatorManager.getInstance().getOperatorCallback() != null) {
                sdkReport(orderInfo,OperatorMsg.PAY_CANCEL.name);//主动通知服务器 用户取消充值
                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, "");
            }
        } else {
            setResult(OPEN_CUCC_CLOSE);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * The request runs on the io scheduler and every outcome, including network errors, is
     * ignored. getVestConfigVo is read without a null check, so the order must carry a vest
     * config.
     */
    private void sdkReport( OrderInfo orderInfo,String message){
        ApiRetrofit.getInstance().sdkReport(orderInfo.getVestConfigVo().getAgentCompanyId(),orderInfo.getVestConfigVo().getOperatorType(),orderInfo.getOrderId(),message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs after the page reports payment in direct mode. It builds a JSON object with the phone
     * and the Unicom operator code, RSA-encrypts it with the public key, and posts it with the
     * order id. If a JSONException occurs, the missing fields are left out but the request is
     * still sent.
     */
    private void rdiTamangaAvaitatanu(OrderInfo orderInfo) {
        //cucc(联通)充值成功，去设置彩铃
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", orderInfo.getVestConfigVo().getPhone());
            jsonObject.put("operator", Operator.Unicom.code);
        } catch (JSONException e) {

        }
        String phJson = RsaEncryptUtils.rsaEncryptByPublicKey(jsonObject.toString());
        // The activity finishes right after this call starts, so the observer runs after the
        // activity is gone. It touches only the global callback and orderInfo, never views.
        ApiRetrofit.getInstance().rdiTamangaAvaitatanu(orderInfo.getOrderId(),phJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean value) {
                        // the server refuses an order that is not paid
                        if (value.getCode() != 0) {
                            onError(new IllegalStateException(value.getMsg()));
                            return;
                        }
                        if (OperatorManager.getInstance().getOperatorCallback() != null) {
                            OperatorManager.getInstance().getOperatorCallback().onSuccess(orderInfo.getVestConfigVo().getPhone());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (OperatorManager.getInstance().getOperatorCallback() != null) {
                            OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.SET_VIP_ERROR.code, OperatorMsg.SET_VIP_ERROR.name, orderInfo.getVestConfigVo().getPhone());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Handles the REQUEST_CODE_IMG result, where -1 is RESULT_OK. A picked Uri is delivered as a
     * one-element array, and any other outcome delivers null, which WebView treats as a cancel.
     * The callback is then cleared so the next chooser starts fresh.
     */
    private void chooseAbove(int resultCode, Intent i) {
        if (-1 == resultCode) {
            if (null != i) {
                Uri result = i.getData();
                if (null != result) {
                    Uri[] results = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri i = null;
        super.onActivityResult(requestCode, resultCode, data);
        // The video branch follows the same rules as chooseAbove: it delivers a one-element array
        // only on RESULT_OK with a Uri, otherwise null, and then clears the callback.
        if (requestCode == REQUEST_CODE_VIDEO) {
            if (data != null && resultCode == RESULT_OK) {
                i = data.getData();
            }
            if (i != null) {
                Uri[] results = new Uri[]{i};
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
            return;
        } else if (requestCode == REQUEST_CODE_IMG) {
            chooseAbove(resultCode, data);
        }
    }

    /**
     * getAndroid serves as the page's completion signal, and its content argument is not read.
     */
    private final class JSInterface {
        @JavascriptInterface
        public void getAndroid(final String content) {
            // JavaScript interface methods run on a WebView background thread, so the result,
            // server call and finish are posted to the UI thread.
            BaseCuccPayActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (directly) {
                        rdiTamangaAvaitatanu(orderInfo);
                    } else {
                        setResult(OPEN_CUCC_SUCCESS);
                    }
                    finish();
                }
            });
        }

    }
}
