/*
 * Shows an operator ringtone web page inside a fragment and connects page script to native
 * download, permission, dialer and membership actions. The host creates it through newInstance;
 * initUI reads the arguments and shows one of two web views. It loads the stored URL directly, or
 * it first asks the server for a URL list, sending the phone number RSA-encrypted. Page script
 * reaches native code through JSInterface on the ComWebview or through bridge handlers on the
 * BridgeWebView. Downloads pass through requestPermission and then download into the media store,
 * and every result or error goes to the RingCallBack, so anything reported while no callback is
 * set is dropped.
 */
package com.common.operator.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.common.operator.R;
import com.common.operator.entity.OperatorRingInfo;
import com.common.operator.entity.SubscribeResult;
import com.common.operator.listeners.RingCallBack;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.net.DownloadRetrofit;
import com.common.operator.utils.FileUtils;
import com.common.operator.utils.LogUtils;
import com.common.operator.utils.MediaStoreUtils;
import com.common.operator.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.ixmebex.libs.netlib.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营商原子能力接入的webview
 *
 */
public class RingFragment extends Fragment {

    /**
     * Used only when ringType is 1; the subscription bridge handlers are registered on this view.
     */
    private BridgeWebView bridgeWebView;

    /**
     * Argument keys written by newInstance and read back in initUI.
     */
    private static final String WEB_VIEW_URL = "url";
    private static final String RING_TYPE = "ring_type";
    private static final String RES_RING_TYPE = "res_ring_type";
    /**
     * Comes from the arguments or is replaced by the server lookup in getUrl; isBaseOrigin
     * compares against whatever value it currently holds.
     */
    private String baseUrl; //地址
    /**
     * Besides picking the view, onPause and onHiddenChanged send pausedAudio only when this is
     * exactly 0, so values other than 0 and 1 show the H5 view without pausing it.
     */
    private int ringType = 0; //1:BridgeWebView 其他:ComWebview
    /**
     * Compared in getUrlRing with each entry's resource ring type; defaults to 1 when the argument
     * is absent.
     */
    private int operatorResRingType = 1;
    /**
     * The WebView's pending file-chooser callback; onShowFileChooser sets it, and onActivityResult
     * answers and clears it. A second chooser request before a result overwrites the first.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private RingCallBack ringCallBack;

    /**
     * Used for every ringType other than 1; JSInterface is attached to it in initUI.
     */
    private ComWebview mComAdWebview;

    /**
     * Allows one download at a time: download sets it, and its onNext or onError clears it; calls
     * made meanwhile are ignored, not queued.
     */
    private boolean isDownloading = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * openCamera starts its picker with REQUEST_CODE_IMG; onActivityResult handles both codes.
     */
    private final int REQUEST_CODE_IMG = 10011;
    private final int REQUEST_CODE_VIDEO = 10022;
    /**
     * Explanation dialog shown while the system storage prompt is open; onRequestPermissionsResult
     * dismisses it.
     */
    private PermissionDialog tipDialog = null;
    /**
     * downloadUrl and isSetRing keep the pending request so onRequestPermissionsResult can start
     * the download after the user grants storage access.
     */
    private String downloadUrl;
    private boolean isSetRing;
    /**
     * Written on the UI thread in onPageStarted and read by getPhone, which WebView runs on its
     * own JavaScript thread; only the H5 view's client sets it.
     */
    private volatile String pageUrl;

    public RingFragment() {
    }

    /**
     * Putting the values in the arguments lets them survive fragment recreation; initUI reads them
     * with defaults 0 and 1.
     */
    public static RingFragment newInstance(String url, int ringType, int operatorResRingType) {
        RingFragment fragment = new RingFragment();
        Bundle args = new Bundle();
        args.putString(WEB_VIEW_URL, url);
        args.putInt(RING_TYPE, ringType);
        args.putInt(RES_RING_TYPE, operatorResRingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept only in a field and not in the arguments, so a recreated fragment has no callback until
     * the host sets it again.
     */
    public void setRingCallBack(RingCallBack ringCallBack) {
        this.ringCallBack = ringCallBack;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout holds both web views; initUI hides the one ringType does not select.
        View view = inflater.inflate(R.layout.fragment_ring_sdk, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        // Must run before any SpUtils read below, including the phone comparison that decides how
        // the page is loaded.
        SpUtils.init(getContext());
        mComAdWebview = view.findViewById(R.id.webView);
        bridgeWebView = view.findViewById(R.id.bridgeWebView);

        // Without arguments baseUrl stays null and ringType stays 0, so the H5 view is used and
        // the URL is fetched from the server.
        if (getArguments() != null) {
            baseUrl = getArguments().getString(WEB_VIEW_URL);
            ringType = getArguments().getInt(RING_TYPE, 0);
            operatorResRingType = getArguments().getInt(RES_RING_TYPE, 1);
            LogUtils.showLogD("OperatorSdk", "baseUrl:" + baseUrl + " ringType:" + ringType + " operatorResRingType:" + operatorResRingType);
        }
        // Added whatever the ringType; when ringType is 1 this view is hidden and loads nothing,
        // so the interface is never reached.
        mComAdWebview.addJavascriptInterface(new JSInterface(), "MobileMigu");

        // Chrome client for the H5 view: page permission requests are decided by origin, and file
        // uploads are routed to the media picker.
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onPermissionRequest(final PermissionRequest request) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Grants every requested resource only when the origin matches baseUrl's
                    // scheme, host and port. A base with no explicit port has port -1, so an
                    // origin on the same host with port 8443 is denied.
                    if (isBaseOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            // For Android  > 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true obliges the fragment to answer the callback later, which
                // chooseAbove or the video branch of onActivityResult does.
                mUploadCallbackAboveL = filePathCallback;
                openCamera();
                return true;
            }

        };

        // Client for the H5 view: records each page start for getPhone and hands some URL schemes
        // to outside apps.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before the page loads so that getPhone already checks the new page's
                // origin.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            //防止覆盖 重定向
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Returns true even when no mail app resolves, so the WebView never tries
                        // to load the mailto URL itself.
                        if (url.startsWith("mailto:")) {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(emailIntent);
                            }
                            return true;
                        } else if (url.startsWith("tel:") || url.contains("mgmusic") ||
                                url.startsWith("weixin:") || url.startsWith("alipays:")) { //tel拨号
                            Intent telIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (telIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(telIntent);
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        };

        // Downloads are never handled inside the page; the URL is handed to any activity that can
        // browse it.
        DownloadListener downloadListener = new DownloadListener() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {

                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        PackageManager pm = getContext().getPackageManager();
                        ComponentName cn = intent.resolveActivity(pm);
                        // When nothing can open the URL, a toast says no browser is installed and
                        // nothing else happens.
                        if (cn != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "手机内没有安装浏览器", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        };

        // The bridge view gets its full configuration here; the H5 view keeps its own defaults
        // apart from the settings set in the else branch.
        if (ringType == 1) { //原生
            mComAdWebview.setVisibility(View.GONE);
            bridgeWebView.setVisibility(View.VISIBLE);
            WebSettings settings = bridgeWebView.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            // Answers bridge messages that name no registered handler.
            bridgeWebView.setDefaultHandler(new DefaultHandler());
            // File access is on, but pages loaded from file URLs cannot read other files or
            // content from other origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            settings.setPluginState(WebSettings.PluginState.ON);
            // Every page load in the bridge view goes to the network; the H5 view uses
            // LOAD_DEFAULT instead.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            settings.setDomStorageEnabled(true);
            // Same permission and file-chooser handling as chromeClient, plus support for pages
            // that open new windows.
            bridgeWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // The popup's WebView is added as a child of the current view and handed back
                    // through the transport in resultMsg, so the page's new window loads there
                    // with default settings.
                    WebView newWebView = new WebView(requireActivity());
                    view.addView(newWebView);
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    return true;
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onPermissionRequest(final PermissionRequest request) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (isBaseOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                }

                // For Android  > 5.0
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;
                    openCamera();
                    return true;
                }

            });
            // Replaced by the subclass set further below; only the later setWebViewClient call
            // stays in effect.
            bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView));

            // The page reports a subscription result as JSON: code 0 starts vipSet, and any other
            // code reports error 1006. The bridge function is never called, so the page gets no
            // reply.
            bridgeWebView.registerHandler("openResultCallback", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    SubscribeResult subscribeResult = GsonUtils.getObject(data, SubscribeResult.class);
                    if (subscribeResult.getCode() == 0) {
                        vipSet();
                    } else {
                        if (ringCallBack != null)
                            ringCallBack.onError(getActivity(), "1006", "设置会员失败");
                    }
                }
            });

            //取消订阅回调
            bridgeWebView.registerHandler("unsubscribeResultCallback", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    SubscribeResult subscribeResult = GsonUtils.getObject(data, SubscribeResult.class);
                    if (subscribeResult.getCode() == 0) {
                        if (ringCallBack != null)
                            ringCallBack.onOpenVipState(false);
                    }
                }
            });

            // Same scheme routing as the H5 client, but requireActivity throws when detached, and
            // the catch then falls back to default loading. super keeps the bridge client's
            // handling for all other URLs, and pageUrl is not recorded here.
            bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
                //防止覆盖 重定向
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("mailto:")) {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                if (emailIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                                    startActivity(emailIntent);
                                }
                                return true;
                            } else if (url.startsWith("tel:") || url.contains("mgmusic") ||
                                    url.startsWith("weixin:") || url.startsWith("alipays:")) { //tel拨号
                                Intent telIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                if (telIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                                    startActivity(telIntent);
                                }
                                return true;
                            }
                        }
                    } catch (Exception e) {
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            });

            bridgeWebView.setDownloadListener(downloadListener);
        } else { //H5
            // H5 mode: the bridge view is hidden and the ComWebview gets the shared clients and
            // download listener.
            bridgeWebView.setVisibility(View.GONE);
            mComAdWebview.setVisibility(View.VISIBLE);
            mComAdWebview.setWebChromeClient(chromeClient);
            mComAdWebview.setWebViewClient(webViewClient);
            mComAdWebview.setDownloadListener(downloadListener);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mComAdWebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            mComAdWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        }
        // After getUrl has stored the current phone as the initial phone, a later instance with
        // the same phone and a non-empty URL argument loads directly; a changed phone or an empty
        // URL forces a new server lookup.
        if (TextUtils.equals(SpUtils.getInitPhone(), SpUtils.getPhone()) && !TextUtils.isEmpty(baseUrl)) {
            LogUtils.showLogD("OperatorSdk", "RingFragment loadUrl: " + baseUrl);
            // Reports the direct load to the server log through reportUrl.
            reportUrl("铃声接口页面直接展示了url:" + baseUrl);
            if (ringType == 1) {
                bridgeWebView.loadUrl(baseUrl);
            } else {
                mComAdWebview.loadUrl(baseUrl);
            }
        } else {
            LogUtils.showLogD("OperatorSdk", "RingFragment getUrl: ");
            getUrl();
        }
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly, ignoring path and query. A
     * null origin or an empty baseUrl always gives false, so nothing is granted before a URL is
     * known. An explicit 443 and an absent port (-1) count as different.
     */
    private boolean isBaseOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(baseUrl))
            return false;
        Uri base = Uri.parse(baseUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost())
                && origin.getPort() == base.getPort();
    }

    /**
     * Sends {"phone": current phone} encrypted with the RSA public key, then picks and loads a URL
     * from the returned list.
     */
    private void getUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", SpUtils.getPhone());
        } catch (JSONException e) {
        }
        // The phone is stored as the initial phone before the request finishes, so a later
        // instance with the same phone and a URL argument skips the lookup even if this request
        // fails.
        SpUtils.setInitPhone(SpUtils.getPhone());
        String rsa = RsaEncryptUtils.rsaEncryptByPublicKey(jsonObject.toString());
        // Network work runs on the io scheduler and results arrive on the main thread, where
        // WebView loadUrl has to be called.
        ApiRetrofit.getInstance().getVestResUrl(rsa)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<OperatorRingInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<List<OperatorRingInfo>> resultBean) {
                        // Every response is logged to the server, whatever its code.
                        reportUrl("铃声页面接口获取到的数据为:" + resultBean.toString());
                        if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                            // The list is stored even when empty. A nonzero code, null data or an
                            // empty list loads nothing and calls no callback.
                            SpUtils.setRingUrl(resultBean.getData());
                            if (!resultBean.getData().isEmpty()) {
                                // Replacing baseUrl also moves the reference origin used by
                                // isBaseOrigin and getPhone to the fetched URL.
                                baseUrl = getUrlRing(resultBean.getData());
                                LogUtils.showLogD("OperatorSdk", "RingFragment getUrl result: " + baseUrl);
                                reportUrl("铃声接口页面获取到铃声url:" + baseUrl);
                                if (TextUtils.isEmpty(baseUrl)) {
                                    if (ringCallBack != null)
                                        ringCallBack.onError(null, "-3", "获取铃声url异常");
                                } else {
                                    if (ringType == 1) {
                                        bridgeWebView.loadUrl(baseUrl);
                                    } else {
                                        mComAdWebview.loadUrl(baseUrl);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ringCallBack != null)
                            ringCallBack.onError(null, "-3", "获取铃声url异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Streams the response body into the media store and returns the new entry's Uri to the
     * callback; isSet only chooses the error codes and is passed on to onFinishDownload.
     */
    private void download(String url, boolean isSet) {
        // A second request during a download is dropped without notice.
        if (isDownloading)
            return;
        isDownloading = true;
        LogUtils.showLogD("OperatorSdk", "download: " + url);
        DownloadRetrofit.getInstance().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Uri>() {
                    @Override
                    public Uri apply(ResponseBody responseBody) {
                        Uri result = null;
                        try {
                            String extension = FileUtils.getFileExtension(url);
                            // A random UUID plus what getFileExtension returns for the URL, so
                            // downloading the same URL twice creates two separate entries.
                            String fileName = UUID.randomUUID() + extension;
                            result = MediaStoreUtils.saveVideoToMediaStore(getContext(), responseBody.byteStream(), fileName);

                        } catch (Exception e) {
                            // This catch runs on the io thread, so the error callback is called
                            // off the main thread in this case.
                            if (ringCallBack != null) {
                                if (isSet) {
                                    ringCallBack.onError(getActivity(), "1004", "设置异常");
                                } else {
                                    ringCallBack.onError(getActivity(), "1005", "下载异常");
                                }
                            }
                            // RxJava 2 does not allow a map to emit null, so Uri.EMPTY marks a
                            // failure that was already reported; a null returned by
                            // saveVideoToMediaStore instead fails the stream and reaches onError.
                            result = Uri.EMPTY;
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Uri file) {
                        isDownloading = false;
                        // Compared by identity with the Uri.EMPTY marker from the map step, so the
                        // error is not reported twice.
                        if (file == null || file == Uri.EMPTY)
                            return;

                        if (ringCallBack != null)
                            ringCallBack.onFinishDownload(file, isSet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isDownloading = false;
                        if (ringCallBack != null) {
                            if (isSet) {
                                ringCallBack.onError(getActivity(), "1004", "设置异常");
                            } else {
                                ringCallBack.onError(getActivity(), "1005", "下载异常");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Below API 33 the WRITE_EXTERNAL_STORAGE grant is checked first; on API 33 and above the
     * download starts at once.
     */
    private void requestPermission(String url, boolean isSet) {
        downloadUrl = url;
        isSetRing = isSet;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // The system prompt appears only once, as tracked by the stored flag; after that,
                // a missing permission shows only a toast and nothing is downloaded.
                if (SpUtils.getBoolean("requestPermission")) {
                    Toast.makeText(getContext(), "当前操作需求开启存储权限", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tipDialog = new PermissionDialog();
                    tipDialog.setTitle("存储权限使用说明");
                    tipDialog.setMsg("该功能需要用到存储权限，用于保存音频文件");
                    tipDialog.show(getChildFragmentManager(), "PermissionTipDialog");
                    // The answer arrives in onRequestPermissionsResult with request code 1001.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    // Set as soon as the request is made, before the user answers, so even a
                    // dismissed prompt counts as asked.
                    SpUtils.putBoolean("requestPermission", true);
                }
            } else {
                download(url, isSet);
            }
        } else {
            download(url, isSet);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses page audio through the pausedAudio script, only for ringType
        // 0.
        if (hidden) {
            if (mComAdWebview != null && ringType == 0) {
                mComAdWebview.loadJSFunction("pausedAudio");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mComAdWebview != null && ringType == 0) {
            mComAdWebview.loadJSFunction("pausedAudio");
        }
    }

    /**
     * Defaults to the first entry's URL and returns the first entry that matches both the stored
     * operator and operatorResRingType. For example, with [A(op x, type 1), B(op y, type 2)] and
     * stored op y, type 2 gives B and type 1 falls back to A.
     */
    private String getUrlRing(List<OperatorRingInfo> list) {
        if (list == null || list.size() <= 0)
            return "";

        String operatorType = SpUtils.getPhoneOperator();
        String url = list.get(0).getOnlineUrl();
        for (OperatorRingInfo item : list) {
            if (TextUtils.equals(item.getOperatorType(), operatorType)) {
                if (operatorResRingType == item.getOperatorResRingType()) {
                    return item.getOnlineUrl();
                }
            }
        }

        return url;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1001 is the code used in requestPermission.
        if (requestCode == 1001) {
            if (tipDialog != null && tipDialog.isVisible())
                tipDialog.dismiss();
            // A canceled request gives an empty grantResults, which is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download(downloadUrl, isSetRing);
            } else {
                Toast.makeText(getContext(), "当前操作需求开启存储权限", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 铃声温馨提示弹窗
     */
    public void showTipsDialog() {
        // Needs the fragment to be attached, since getChildFragmentManager throws otherwise.
        RingPromptDialog dialog = RingPromptDialog.newInstance();
        dialog.show(getChildFragmentManager(),"ringPromptDialog");
    }

    /**
     * Logs a line to the server and ignores every result and error; it is static, so the request
     * holds no reference to the fragment.
     */
    private static void reportUrl(String content) {
        ApiRetrofit.getInstance().
                dealVestUrlLog(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean object) {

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
     * Methods page script calls on the ComWebview; WebView runs them on its JavaScript thread, so
     * the callbacks below are called from that thread.
     */
    private final class JSInterface {

        @JavascriptInterface
        public void errorCallback(String val) {
            LogUtils.showLogE("OperatorSdk", "errorCallback  " + val);
            if (ringCallBack != null) {
                // Only "phone" and "vip" are acted on; any other value is ignored.
                switch (val) {
                    case "phone":
                        ringCallBack.onError(getActivity(), "1002", "号码异常");
                        break;
                    case "vip":
                        // The config is refreshed first, and error 1001 is reported once it
                        // finishes, whether it succeeds or fails.
                        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
                            @Override
                            public void onSuccess() {
                                ringCallBack.onError(getActivity(), "1001", "当前号码不是vip");
                            }

                            @Override
                            public void onError() {
                                ringCallBack.onError(getActivity(), "1001", "当前号码不是vip");
                            }
                        });
                        break;
                }
            }
        }

        // JS 调用：返回手机号
        @JavascriptInterface
        public String getPhone() {
            LogUtils.showLogE("OperatorSdk", "getPhone: " + SpUtils.getPhone());
            // Before the first page start is seen, only the page loaded from baseUrl can be running.
            String current = pageUrl != null ? pageUrl : baseUrl;
            // After navigation from baseUrl's host to another host, onPageStarted updates pageUrl
            // and the phone is withheld as an empty string.
            if (current == null || !isBaseOrigin(Uri.parse(current)))
                return "";
            return SpUtils.getPhone();
        }

        // JS 调用：下载铃声
        @JavascriptInterface
        public void downLoad(String url) {
            LogUtils.showLogE("OperatorSdk", "downLoad: " + url);
            // isSet false: failures are reported as 1005, and the host is told the file is only a
            // download.
            requestPermission(url, false);
        }

        // JS 调用：下载并设置铃声
        @JavascriptInterface
        public void downLoadSet(String url) {
            LogUtils.showLogE("OperatorSdk", "downLoadSet: " + url);
            // isSet true: failures are reported as 1004, and onFinishDownload tells the host to
            // also set the ringtone.
            requestPermission(url, true);
        }

        //接口统一返回加密报文
        @JavascriptInterface
        public String phJson(String phone) {
            LogUtils.showLogD("OperatorSdk", "phJson: " + phone);
            // Encrypts whatever string the page passes, using the same public-key helper as
            // getUrl.
            return RsaEncryptUtils.rsaEncryptByPublicKey(phone);
        }

        @JavascriptInterface
        public void jumpToDial(String phone) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; failures such as no
                // dialer app are ignored.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public String getAppName() {
            return getString(R.string.app_name);
        }

        @JavascriptInterface
        public void getAndroid(String s) {

        }
    }

    /**
     * Opens a picker over existing external images, with an image-or-video type, instead of the
     * camera; the result returns under REQUEST_CODE_IMG.
     */
    private void openCamera() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*,video/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_IMG);
    }

    /**
     * api>=21 处理图片返回
     */
    private void chooseAbove(int resultCode, Intent data) {
        // A non-OK result, a missing intent or a missing Uri all answer null, which tells the
        // WebView the choice was canceled so the page can ask again.
        if (Activity.RESULT_OK == resultCode) {  //返回成功
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = {result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else { //返回空
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else { //返回空
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        } else { //返回失败
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so that the next onShowFileChooser starts with a fresh callback.
        mUploadCallbackAboveL = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results started with REQUEST_CODE_VIDEO the same way as images: a Uri on
        // success, otherwise null.
        if (requestCode == REQUEST_CODE_VIDEO) { //video
            Uri videoUri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (videoUri != null) {
                Uri[] results = {videoUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        } else if (requestCode == REQUEST_CODE_IMG) { //图片返回
            chooseAbove(resultCode, data);
        }
    }

    /**
     * Runs after the page reports a successful subscription; a server refusal and a network
     * failure both end in error 1006.
     */
    private void vipSet() {
        ApiRetrofit.getInstance().vipSet().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean object) {
                        // the server refuses a VIP that no paid order backs
                        if (object.getCode() != 0) {
                            // Routes a nonzero code through the same error path as a network
                            // failure.
                            onError(new IllegalStateException(object.getMsg()));
                            return;
                        }
                        if (ringCallBack != null)
                            ringCallBack.onOpenVipState(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ringCallBack != null)
                            ringCallBack.onError(getActivity(), "1006", "设置会员失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The bridge view's cache and history are cleared before it is destroyed; the ComWebview
        // is only destroyed.
        if (bridgeWebView != null) {
            bridgeWebView.clearCache(true);
            bridgeWebView.clearHistory();
            bridgeWebView.destroy();
        }
        if (mComAdWebview != null) {
            mComAdWebview.destroy();
        }
        super.onDestroy();
    }
}
