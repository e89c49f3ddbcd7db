package com.common.operator.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.common.operator.OperatorManager;
import com.common.operator.R;
import com.common.operator.entity.ConfigVo;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.entity.OrderInfo;
import com.common.operator.entity.ResultOrderBean;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.net.DownloadRetrofit;
import com.common.operator.utils.FileUtils;
import com.common.operator.utils.LogUtils;
import com.common.operator.utils.MediaStoreUtils;
import com.common.operator.utils.OperatorUtils;
import com.common.operator.utils.RingUtil;
import com.common.operator.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;
import com.google.gson.Gson;
import com.womusic.network.WoOpenSdk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public abstract class BaseOperatorActivity extends AppCompatActivity {

    protected final static String ORDER_INFO = "orderInfo";
    protected final static String BASE_URL = "baseUrl";
    protected OrderInfo orderInfo;
    protected String orderInfoJson;
    protected String baseUrl;
    protected ConfigVo configVo;
    protected ComWebview mComAdWebview;
    protected ImageView ivBack;
    protected LinearLayout llProgress;
    protected TextView tvProgress;
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    protected ProgressBar progressBar;
    protected MyReceiver myReceiver;
    protected boolean isDownloading = false;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initStatusBar();
        SpUtils.init(this);
        //初始化控件
        mComAdWebview = findViewById(R.id.webView);
        ivBack = findViewById(R.id.iv_btn_back);
        llProgress = findViewById(R.id.ll_progress);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb);
        orderInfoJson = getIntent().getStringExtra(ORDER_INFO);
        baseUrl = getIntent().getStringExtra(BASE_URL);
        //数据为空直接退出
        if (TextUtils.isEmpty(baseUrl)) {
            finish();
            return;
        }
        orderInfo = new Gson().fromJson(orderInfoJson, OrderInfo.class);
        String phoneOperator = OperatorUtils.getOperator(this);
        configVo = orderInfo.getVestConfigVo();
        //给ConfigVo添加手机运营商
        if (configVo != null) {
            configVo.setPhoneOperator(phoneOperator);
            configVo.setOrderId(orderInfo.getOrderId());
        }
        //返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewBack();
            }
        });

        mComAdWebview.addJavascriptInterface(new JSInterface(), "MobileMigu");

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    if (origin != null && isBaseHost(origin.getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    llProgress.setVisibility(View.GONE);
                } else {
                    tvProgress.setText("加载中，请稍后…  " + newProgress + "%");
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                openCamera();
                return true;
            }
        };
        mComAdWebview.setWebChromeClient(webChromeClient);
        mComAdWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (!TextUtils.isEmpty(url)) { // 如果url不为空
                        if (url.startsWith("mailto:")) { // 跳到发送邮件界面
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                            return true;
                        } else if (url.startsWith("tel:") || url.contains("mgmusic") || url.startsWith("weixin:") || url.startsWith("alipays:")
                                || (url.startsWith("http") && !isBaseHost(Uri.parse(url).getHost()))) { // 是拨号界面，或其他网站（不带JS接口，用浏览器打开）
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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
        });

        mComAdWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(BaseOperatorActivity.this, "手机内没有安装浏览器", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        mComAdWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    webViewBack();
                    return true;
                }
                return false;
            }
        });
        if (!SpUtils.isCache(baseUrl)){
            llProgress.setVisibility(View.VISIBLE);
            SpUtils.setCache(baseUrl);
        }
        mComAdWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mComAdWebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        String url = appendPhoneParams(baseUrl, configVo != null ? configVo.getPhone() : null);
        mComAdWebview.loadUrl(url);
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.common.operator.ui.myReceiver.close");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_EXPORTED);  //动态广播Android14加入了"RECEIVER_EXPORTED"标志位
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    /** Whether {@code host} is the host of the page this screen was opened with. */
    private boolean isBaseHost(String host) {
        String baseHost = Uri.parse(baseUrl).getHost();
        return !TextUtils.isEmpty(baseHost) && baseHost.equalsIgnoreCase(host);
    }

    public void webViewBack() {
        if (mComAdWebview != null && mComAdWebview.canGoBack()) {
            mComAdWebview.goBack();
        } else {
            //页面退出
            ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
            if (OperatorManager.getInstance().getOperatorCallback() != null) {
                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, "");
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null && TextUtils.equals(uri.getScheme(), "dmapp") && TextUtils.equals(uri.getPath(), "/callback")) {
            if (mComAdWebview != null) {
                mComAdWebview.loadJSFunction("trilateralPayCallback");
            }
        }
    }

    /**
     * 联通第三方验证
     *
     * @param orderListBean
     */
    private void openCucc(final OrderInfo orderListBean, final String phone) {
        if (orderListBean.isRedirectFlag()) {/*如果当前已经拿到交易跳转url，直接进交易页面*/
            CuccPayActivity.startActivity(this, orderListBean, false);
        } else {
            String callUrl = ConfigUtils.getBaseUrl() + "/cucc/index.html";
            orderListBean.getVestConfigVo().setPhone(phone);
            WoOpenSdk.Companion.getMApi().orderRingtoneProduct(phone, orderListBean.getVestConfigVo().getBusinessPackageCode(),
                    "1", "01", orderListBean.getVestConfigVo().getBusinessChannelCode(), callUrl, "", new WoOpenSdk.CallBack() {
                        @Override
                        public void onSuccess(@Nullable String data, @Nullable String status, @Nullable String msg) {
                            //成功

                            String redirectUrl = "";
                            try {
                                LogUtils.showLogE("OperatorSdk", "获取联通订单数据成功" + data);
                                if ("200".equals(status)) {
                                    JSONObject jsonObject = new JSONObject(data);
                                    if ("0000".equals(jsonObject.getString("returnCode"))) {
                                        redirectUrl = jsonObject.getString("url");
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.showLogE("OperatorSdk", "解析联通订单数据异常");
                            }
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                orderListBean.setRedirectUrl(redirectUrl);
                                CuccPayActivity.startActivity(BaseOperatorActivity.this, orderListBean, false);
                            } else {
                                sdkReport(orderListBean, msg);
                                if(OperatorManager.getInstance().getOperatorCallback()!=null) {
                                    OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, phone);
                                }
                            }
                        }

                        @Override
                        public void onError(@Nullable IOException e) {
                            //失败
                            sdkReport(orderListBean, e.getMessage());
                            if(OperatorManager.getInstance().getOperatorCallback()!=null) {
                                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, phone);
                            }
                            LogUtils.showLogE("OperatorSdk", "获取联通订单数据异常");
                        }
                    }

            );
        }

    }

    @Override
    public void onBackPressed() {
        webViewBack();
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    //反馈报告
    private void sdkReport(OrderInfo orderInfo, String msg) {
        ApiRetrofit.getInstance().sdkReport(orderInfo.getVestConfigVo().getAgentCompanyId(),
                orderInfo.getVestConfigVo().getOperatorType(),
                orderInfo.getOrderId(), msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResultBean comResBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private final class JSInterface {
        @JavascriptInterface
        public String phJson(String json) {
            LogUtils.showLogD("OperatorSdk", "phJson: " + json);
            return RsaEncryptUtils.rsaEncryptByPublicKey(json);
        }

        @JavascriptInterface
        public String getOrderInfo() {
            Log.d("getOrderInfo", "getOrderInfo: " + orderInfoJson);
            return orderInfoJson;
        }

        @JavascriptInterface
        public void undateVipFlag() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (OperatorManager.getInstance().getOperatorCallback() != null) {
                        OperatorManager.getInstance().getOperatorCallback().onVipCancel();
                    }
                }
            });
        }

        /**
         * 拨号
         *
         * @param phone
         */
        @JavascriptInterface
        public void jumpToDial(String phone) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            } catch (Exception e) {

            }
        }

        /**
         * 是否显示返回键
         *
         * @param isShow
         */
        @JavascriptInterface
        public void isShowBack(String isShow) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ivBack != null) {
                        if (TextUtils.equals("1", isShow)) {
                            ivBack.setVisibility(View.VISIBLE);
                        } else {
                            ivBack.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        /**
         * 点击回退按钮
         */
        @JavascriptInterface
        public void appBackPage() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    webViewBack();
                }
            });
        }


        /**
         * JS调用android的方法
         *
         * @param obj 从H5端传过来的值
         */
        @JavascriptInterface
        public void getAndroid(String obj) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(obj)) {
                            JSONObject jsonObject = new JSONObject(obj);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            String phone = jsonObject.optString("phone");
                            if (OperatorManager.getInstance().getOperatorCallback() != null) {
                                if ("000000".equals(code)) {
                                    OperatorManager.getInstance().getOperatorCallback().onSuccess(phone);
                                } else {
                                    OperatorManager.getInstance().getOperatorCallback().onFail(code, msg, phone);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if(OperatorManager.getInstance().getOperatorCallback()!=null) {
                            OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.PAY_ERROR.code, OperatorMsg.PAY_ERROR.name, "");
                        }
                    }
                }
            });

        }

        /**
         * 铃声下载
         *
         * @param url
         */
        @JavascriptInterface
        public void downLoad(String url) {
            LogUtils.showLogE("OperatorSdk", "downLoad: " + url);
            requestPermission(url, false);

        }

        /**
         * 铃声下载并设置
         *
         * @param url
         */
        @JavascriptInterface
        public void downLoadSet(String url) {
            LogUtils.showLogE("OperatorSdk", "downLoadSet: " + url);
            requestPermission(url, true);
        }

        /**
         * 打开联通支付页面
         *
         * @param url
         */
        @JavascriptInterface
        public void openCuccUrl(String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.showLogE("OperatorSdk", "openCuccUrl: " + url);
                    orderInfo.setRedirectUrl(url);
                    CuccPayActivity.startActivity(BaseOperatorActivity.this, orderInfo, false);
                }
            });
        }


        /**
         * 联通手机号下单
         *
         * @param config
         * @param phone
         */
        @JavascriptInterface
        public void openCuccPhone(String config, String phone) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        LogUtils.showLogE("openCuccPhone", "  phone" + phone + "configJson: " + config);
                        ResultOrderBean orderBean = gson.fromJson(config, ResultOrderBean.class);
                        if (orderBean.getData() != null) {
                            openCucc(orderBean.getData(), phone);
                        }
                    } catch (Exception e) {
                        if(OperatorManager.getInstance().getOperatorCallback()!=null) {
                            OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.INTER_ERROR.code, OperatorMsg.INTER_ERROR.name, phone);
                        }
                    }
                }
            });


        }

        /**
         * H5页面调用
         */
        @JavascriptInterface
        public void closeAllPage() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public String getAppName() {
            return getString(R.string.app_name);
        }
    }


    //请求权限
    private void requestPermission(String url, boolean isSetRing) {
        this.downloadUrl = url;
        this.isSetRing = isSetRing;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 检查存储权限是否已授予
            int permissionCheck = ContextCompat.checkSelfPermission(BaseOperatorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // 权限未授予，判断是否是第一次请求权限
                if (SpUtils.getBoolean("requestPermission")) {
                    //之前请求过但未授权
                    Toast.makeText(this, "当前操作需求开启存储权限", Toast.LENGTH_SHORT).show();
                } else {
                    //第一次请求，显示弹窗告知权限使用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tipDialog = new PermissionDialog();
                        // 显示权限提示对话框给用户
                        tipDialog.setTitle("存储权限使用说明");
                        tipDialog.setMsg("该功能需要用到存储权限，用于保存音频文件");
                        tipDialog.show(getSupportFragmentManager(), "PermissionTipDialog");
                        // 请求存储权限
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    }
                    SpUtils.putBoolean("requestPermission", true);
                }
            } else {
                // 权限已授予，下载文件
                download(url, isSetRing);
            }
        } else {
            // Android 13及以上不需要请求权限
            download(url, isSetRing);
        }

    }

    protected String downloadUrl;
    protected boolean isSetRing;
    protected PermissionDialog tipDialog = null;//权限申请提示弹窗
    protected Uri pendingRingUri;

    //下载铃声
    private void download(String url, boolean isSetRing) {
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        DownloadRetrofit.getInstance().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Uri>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public Uri apply(@NonNull ResponseBody responseBody) {
                        Uri uri = null;
                        try {
                            String fileType = FileUtils.getFileExtension(url);
                            uri = MediaStoreUtils.saveVideoToMediaStore(BaseOperatorActivity.this, responseBody.byteStream(), UUID.randomUUID() + fileType);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return uri;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Uri uri) {
                        isDownloading = false;
                        if (uri == null) {
                            return;
                        }
                        //下载成功如果是设置铃声，需要去设置权限，然后设置铃声
                        if (!isSetRing) {
                            Toast.makeText(BaseOperatorActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!Settings.System.canWrite(BaseOperatorActivity.this)) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + BaseOperatorActivity.this.getPackageName()));
                                    pendingRingUri = uri;
                                    startActivityForResult(intent, 3001);
                                } else {
                                    RingUtil.getInstance().setRingtone(BaseOperatorActivity.this, uri);
                                    Toast.makeText(BaseOperatorActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isDownloading = false;
                        if(OperatorManager.getInstance().getOperatorCallback()!=null) {
                            if (isSetRing) {
                                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.SET_ERROR.code, OperatorMsg.SET_ERROR.name, "");
                            } else {
                                OperatorManager.getInstance().getOperatorCallback().onFail(OperatorMsg.DOWNLOAD_ERROR.code, OperatorMsg.DOWNLOAD_ERROR.name, "");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 处理权限请求的结果
        if (requestCode == 1001) {
            if (tipDialog != null && tipDialog.isVisible()) {
                tipDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && downloadUrl != null) {
                download(downloadUrl, isSetRing);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mComAdWebview != null) {
            mComAdWebview.loadJSFunction("pausedAudio");
        }
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }

    /**
     * 初始化Bar，解决沉浸式状态栏问题
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //可能会影响顶部bar的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 处理彩信等选择
     */
    protected final int REQUEST_CODE_IMG = 10011;
    protected final int REQUEST_CODE_VIDEO = 10022;

    private void openCamera() {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*,video/*");
        startActivityForResult(Intent.createChooser(i, null), REQUEST_CODE_IMG);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (null != data) {
                Uri result = data.getData();
                if (null != result) {
                    Uri[] datas = {result};
                    mUploadCallbackAboveL.onReceiveValue(datas);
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调处理
        if (requestCode == 1005) { //H5确认VIP取消订阅
            switch (resultCode) {
                case 1006://不取消
                    mComAdWebview.loadUrl("javascript:CUCC_isVipCallback('false')");
                    break;
                case 1007://退订
                    mComAdWebview.loadUrl("javascript:CUCC_isVipCallback('true')");
                    break;
            }
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            Uri result = null;
            if (null != data && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (null != result) {
                Uri[] datas = {result};
                mUploadCallbackAboveL.onReceiveValue(datas);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        } else if (requestCode == 3001) {
            if (pendingRingUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                RingUtil.getInstance().setRingtone(this, pendingRingUri);
                Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
            }
            pendingRingUri = null;
        } else if (requestCode == REQUEST_CODE_IMG) {
            chooseAbove(resultCode, data);
        }
    }

    private String appendPhoneParams(String url, String phone) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return url;
        }
        // 获取手机号前3后4位
        String prefix = phone.substring(0, 3);
        String suffix = phone.substring(phone.length() - 4);
        // 中间4位替换为 "****"
        String middlePart = phone.substring(3, 7);
        String replacedNumber = prefix + middlePart.replaceAll("\\d", "*") + suffix;
        // 拼接参数到url中
        return url.contains("?") ? url + "&phone=" + replacedNumber : url + "?phone=" + replacedNumber;
    }
}
