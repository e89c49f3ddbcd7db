/*
 * Creates payment orders on a server and then completes them through the Alipay SDK, the WeChat
 * OpenSDK or a QR code, using one shared singleton. The order call in pay stores outTradeNo and
 * payCallback, and the SDK launch and the status polling both read them later. The host app must
 * forward the WeChat result to wxPayLister and activity results to onActivityResult. After a
 * success reported by an SDK, the server status is polled up to five times, and config is
 * refreshed before onSuccess. orderPayState makes sure each order reports its final outcome once.
 * The remaining methods pass through to HuaweiPay and HonorPay, or wrap simple server queries.
 */
package com.ixmebex.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alipay.sdk.app.PayTask;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.ConfigUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixmebex.pay.dialog.PayQRDialogActivity;
import com.ixmebex.pay.entity.AliPayResult;
import com.ixmebex.pay.entity.ComplainBean;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.GroupGood;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayInfo;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.PayType;
import com.ixmebex.pay.entity.PayTypeState;
import com.ixmebex.pay.entity.PayUserType;
import com.ixmebex.pay.entity.ResultBean;
import com.ixmebex.pay.listeners.HonorPayCallback;
import com.ixmebex.pay.listeners.HuaweiPayCallback;
import com.ixmebex.pay.listeners.OperatorPayCallback;
import com.ixmebex.pay.listeners.OperatorStatusCallback;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayGroupCallback;
import com.ixmebex.pay.listeners.PayHistoryCallback;
import com.ixmebex.pay.listeners.PayInfoCallback;
import com.ixmebex.pay.listeners.PayStatusCallback;
import com.ixmebex.pay.listeners.PayTypeLister;
import com.ixmebex.pay.listeners.PayTypeStatusListener;
import com.ixmebex.pay.manufacturer.HonorPay;
import com.ixmebex.pay.manufacturer.HuaweiPay;
import com.ixmebex.pay.net.ApiRetrofit;
import com.ixmebex.pay.net.PhoneApiRetrofit;
import com.ixmebex.pay.ui.CustomerActivity;
import com.ixmebex.pay.ui.DrawbackActivity;
import com.ixmebex.pay.utils.DensityUtil;
import com.ixmebex.pay.utils.LogUtils;
import com.ixmebex.pay.utils.QRCodeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用起始，整个项目入口类
 * 调用步骤: 微信支付 getInstance().payWx(activity, wxAppId, "goodId", payCallback).
 *         支付宝支付 getInstance().payZfb(activity, "goodId", payCallback).
 */

public class Payment {

    /**
     * Held weakly so the singleton does not keep a finished activity alive. Each entry point
     * replaces it, and get() may return null once the activity is collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Set by the private payWx and copied into PayReq.appId by wxPay. Callers can read it back
     * through getWxAppId.
     */
    private String wxAppId;
    /**
     * Order number from the latest successful order response. It keys orderPayState, the polling
     * queries and every callback. A new order overwrites it, so only the most recent order is
     * tracked.
     */
    private String outTradeNo;
    /** 需要二维码提示界面*/
    private boolean needQRDialog = false;
    /**
     * Created lazily and then reused, so each pageLister call registers the same instance again
     * instead of stacking new ones.
     */
    private MyLifecycleObserver myLifecycleObserver;
    /**支付监听*/
    private PayCallback payCallback;
    private OperatorPayCallback operatorPayCallback;
    public static final long TIME_INTERVAL = 2000;
    /** 最后执行时间*/
    private long mLastClickTime = 0;

    /** 微信支付的 API 实例 */
    private IWXAPI api;
    /** 用户支付成功后， 查询Mis支付状态的次数*/
    private int afterPayStateTimes = 0;
    /**最大查询次数*/
    private static final int AFTER_MAX_TIMES = 5;
    /** 账单 key ---- > 回调状态*/
    private Hashtable<String, Boolean> orderPayState = new Hashtable<>();

    /**
     * Reports a failure only when the order has no recorded outcome yet, then records false. For
     * order "A", a second failure is suppressed. A later success is still allowed, because
     * successCallback only blocks on a stored true.
     */
    private void failCallback(String errCod, String errMsg){
        if (payCallback != null && orderPayState.get(outTradeNo) == null) {
            orderPayState.put(outTradeNo, false);
            payCallback.onFail(errCod, errMsg);
        }
    }

    /**
     * Holder idiom: the JVM creates the instance when PaymentHolder is first initialised, on the
     * first getInstance call. Class initialisation rules make that creation thread-safe.
     */
    public static Payment getInstance() {
        return PaymentHolder.instance;
    }

    private Payment() {
    }

    private static class PaymentHolder {
        private static final Payment instance = new Payment();
    }

    private boolean isDarkTheme = false;
    private boolean isImmerse = false;

    /**
     * 从支付宝，微信支付界面回到APP
     * 说明：当前界面必须继承 FragmentActivity
     */
    private void pageLister() {
        // Nothing to watch once the activity has been collected.
        if (mActivity == null || mActivity.get() == null) {
            return;
        }

        Activity activity = mActivity.get();
        // Only a FragmentActivity exposes a Lifecycle here. Other activities get no resume check,
        // so a WeChat outcome then depends only on wxPayLister.
        if (activity instanceof FragmentActivity) {
            Lifecycle lifecycle = ((FragmentActivity) activity).getLifecycle();
            if (myLifecycleObserver == null) {
                myLifecycleObserver = new MyLifecycleObserver();
            } else {
                // Clears a pause left over from an earlier attempt. Re-adding the observer to a
                // resumed lifecycle replays ON_RESUME to it, and a stale true would start a status
                // query at once.
                myLifecycleObserver.isPause = false;
            }
            // Removing first keeps exactly one registration of the observer on this lifecycle.
            lifecycle.removeObserver(myLifecycleObserver);
            lifecycle.addObserver(myLifecycleObserver);
        }
    }

    /**
     * Detaches the observer from the current activity. It is called when the activity is
     * destroyed, after the resume check has run, and when the WeChat result arrives.
     */
    private void removeLister() {
        if (mActivity == null || mActivity.get() == null) {
            return;
        }
        Activity activity = mActivity.get();
        if (activity instanceof FragmentActivity) {
            Lifecycle lifecycle = ((FragmentActivity) activity).getLifecycle();
            if (myLifecycleObserver != null) {
                lifecycle.removeObserver(myLifecycleObserver);
            }
        }
    }

    /**微信支付前，添加生命周期*/
    class MyLifecycleObserver implements LifecycleObserver {
        /**
         * Becomes true when the host activity pauses, which happens when the WeChat screen covers
         * it. Only a resume after such a pause starts the check.
         */
        private boolean isPause = false;

        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Detaching on destroy stops the observer from staying attached to a dead lifecycle.
            removeLister();
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
        public void onPause(){
            isPause = true;
        }
        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        public void onResume() {
            //  && 是微信没有调用回调
            if (!callbackState && isPause) {
                isPause = false;
                LogUtils.showLogD("Payment", "发起微信支付但没有收到回调 页面可见 刷新会员状态");
                // queryPayStatus does nothing when outTradeNo is empty, so in that case this check
                // ends silently.
                queryPayStatus(outTradeNo, new PayStatusCallback() {
                    @Override
                    public void onPayStatus(PayStatusBean payStatusBean) {
                        // Data 0 means paid, as in the polling path. A network error comes back as
                        // data 1 and is treated as unpaid.
                        if (payStatusBean != null && payStatusBean.getData() == 0) {
                            refreshConfig();
                        }
                    }
                });

                // The observer is detached right after the query is sent, not after its reply
                // arrives, so a second resume cannot query again.
                removeLister();
            }
        }
    }

    /** 厂商支付的回调*/
    private HuaweiPayCallback mHuaweiPayCallback;
    private HonorPayCallback mHonorPayCallback;
    private HuaweiPay huaweiPay;
    private HonorPay honorPay;
    private static final int HUAWEI_PAY_REQUEST_CODE = 7676;
    /**
     * @param skuId             华为支付 skid
     * @param productName       华为支付 商品名称
     * @param goodsId           购买商品Id
     * 华为的支付
     */
    public void huaweiPmsPay(Activity activity, String skuId, String productName,
                             int goodsId, HuaweiPayCallback huaweiPayCallback){
        // Checked before any state is stored, and the failure is reported synchronously with code
        // -2. The callback must not be null, because this path calls it directly.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(productName)){
            huaweiPayCallback.onFail("-2", "缺少必要参数");
            return;
        }
        // The activity and callback are kept so that onActivityResult can forward the later
        // result. A new HuaweiPay replaces any earlier one.
        mActivity = new WeakReference<>(activity);
        mHuaweiPayCallback = huaweiPayCallback;
        huaweiPay = new HuaweiPay();
        huaweiPay.huaweiPmsPay(activity, skuId, productName, goodsId, huaweiPayCallback);
    }

    /**
     * 荣耀的支付
     */
    public void honorPmsPay(Activity activity, String skuId, String productName,
                            int goodsId, HonorPayCallback honorPayCallback){
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(productName)){
            honorPayCallback.onFail("-2", "缺少必要参数");
            return;
        }
        // Same pattern as the HuaweiPay path: the stored activity, callback and HonorPay instance
        // serve the later onActivityResult forwarding.
        mActivity = new WeakReference<>(activity);
        mHonorPayCallback = honorPayCallback;
        honorPay = new HonorPay();
        honorPay.honorPmsPay(activity, skuId, productName, goodsId, honorPayCallback);
    }

    /** 华为是否有未处理的订单*/
    public void huaweiSupplementPurchases(Activity activity){
        // Uses a fresh instance and leaves the stored huaweiPay, mActivity and callback untouched.
        HuaweiPay payChannel = new HuaweiPay();
        payChannel.supplementPurchases(activity);
    }

    /** 荣耀是否有未处理的订单*/
    public void honorSupplementPurchases(Activity activity){
        // Like the HuaweiPay variant, this runs on its own instance and changes no stored state.
        HonorPay payChannel = new HonorPay();
        payChannel.supplementPurchases(activity);
    }

    /**
     * The host activity must forward its results here. Each channel created earlier receives them,
     * and the channel decides which request codes it handles. If the activity was collected, get()
     * passes null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (huaweiPay != null){
            huaweiPay.onActivityResult(mActivity.get(), requestCode, resultCode, data, mHuaweiPayCallback);
        }
        if (honorPay != null){
            honorPay.onActivityResult(mActivity.get(), requestCode, resultCode, data, mHonorPayCallback);
        }
    }

    /**
     * False while an SDK attempt is outstanding and true once its result arrives. pay resets it
     * just before launching an SDK, and the Alipay handler and wxPayLister set it.
     */
    private volatile boolean callbackState = false;                 //让页面可见的生命周期执行的信息更新再wx回调之后
    /**
     * Bound to the main looper so the Alipay result, posted from the worker thread, is handled on
     * the UI thread. The polling runnable is posted here too, so all polling runs on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Marked before branching, so a later resume check never issues a second query
                    // for this attempt.
                    callbackState = true;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success reported by the SDK only starts server polling. The final
                        // onSuccess depends on the server status.
                        payAfterQuery();
                    } else if (payCallback != null) {
                        // Reported directly, not through failCallback, so no outcome is recorded
                        // in orderPayState. A resultStatus of "4000" with result "x" gives the
                        // message "4000:x".
                        payCallback.onFail("3001", resultStatus + ":" + resultInfo);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Message code for the Alipay result, and the only case handleMessage acts on.
     */
    private static final int SDK_PAY_FLAG = 4627;
    /**
     * payV2 blocks until the user leaves the Alipay screen, so the call runs on a new thread. The
     * result map is handed to mHandler.
     */
    private void zfbPay(final PayInfo payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The activity is read on the worker thread and may already be null at this point.
                PayTask alipay = new PayTask(mActivity.get());

                try {
                    Map<String, String> result = alipay.payV2(payInfo.getOrderInfo(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // A new Message is posted for each result. Exceptions from payV2 are only
                    // printed, so no callback fires in that case.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the JSON in the order info, with a fixed packageValue. It then
     * registers the lifecycle observer and sends the request to WeChat.
     */
    private void wxPay(final PayInfo payInfo) {
                try {
                    JSONObject detail = new JSONObject(payInfo.getOrderInfo());

                    PayReq request = new PayReq();

                    request.appId = wxAppId;
                    // The key is read exactly as spelled here. Any key missing from the order JSON
                    // throws before sendReq, which is logged and reported through failCallback.
                    request.partnerId = detail.getString("paternerId");
                    request.prepayId= detail.getString("prepayId");
                    request.nonceStr= detail.getString("nonceStr");
                    request.timeStamp= detail.getString("timestamp");
                    request.packageValue = "Sign=WXPay";
                    request.sign = detail.getString("sign");

                    if (api !=null){
                        // Must come before sendReq. Opening WeChat pauses the activity, and an
                        // observer registered later could miss that ON_PAUSE.
                        pageLister();
                        api.sendReq(request);
                    } else {
                        // Reached only if api was never created. The public payWx path creates it
                        // before ordering. This exception is not a JSONException, so the catch
                        // below does not handle it.
                        throw  new RuntimeException("payment is not init");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("wxPlay", "onError: " + e.getMessage());
                    // Records false for this order, so a later failure from wxPayLister for the
                    // same order stays silent.
                    failCallback("-1", e.getMessage());
                }
    }

    /**
     *  支付完成后轮询服务端的支付状态
     *  微信由 wxPayLister 触发，支付宝由 mHandler 触发
     */

    private void payAfterQuery() {
        // With no listener there is nobody to notify, so polling is skipped.
        if (payCallback == null) {
            return;
        }
        // Starting from zero gives each SDK success the full five attempts.
        afterPayStateTimes = 0;
        queryAfterState();
    }

    /**
     * Reports success at most once per order. Both the resume check and polling can reach
     * refreshConfig for the same order, and the stored true stops the second report. A stored
     * false from an earlier failure is overwritten.
     */
    private void successCallback() {
        if (orderPayState.get(outTradeNo) == null || !orderPayState.get(outTradeNo)) {
            orderPayState.put(outTradeNo, true);
            afterPayStateTimes = 0;   //防止onRest，onCreate的重复调用 导致payAfterQuery 和 前台页面调用再次调用同时开启了轮询接口
            payCallback.onSuccess(outTradeNo);
        }
    }

    /**
     * Each call counts one attempt. Calls 1 to 5 schedule a query one second later, and the sixth
     * call exceeds AFTER_MAX_TIMES, so it reports onServicePayFail and resets the counter. That
     * allows at most five queries.
     */
    private void queryAfterState() {
        afterPayStateTimes++;
        if (afterPayStateTimes > AFTER_MAX_TIMES) {
            payCallback.onServicePayFail(outTradeNo);
            afterPayStateTimes = 0;
        } else {
            // The delay is measured from the previous reply, not at a fixed rate, so slow replies
            // stretch the total time.
            mHandler.postDelayed(afterRunnable, 1000);
        }
    }

    /**
     * One shared runnable. Each run queries the current outTradeNo, not the order number that
     * existed when polling started.
     */
    private final Runnable afterRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.showLogD("Payment", "SDK开始支付成功后轮询, 次数 = " + afterPayStateTimes);
            queryPayStatus(outTradeNo, new PayStatusCallback() {
                @Override
                public void onPayStatus(PayStatusBean payStatusBean) {
                    LogUtils.showLogD("Payment", "SDK开始支付成功后" + afterPayStateTimes + "次轮询结束：" + payStatusBean);
                    // A network error arrives as data 1, so it counts as an unpaid attempt and
                    // polling continues.
                    if (payStatusBean != null && payStatusBean.getData() == 0) {
                        refreshConfig();
                    } else {
                        queryAfterState();
                    }
                }
            });
        }
    };

    /**
     * Reloads config through ConfigFactory and then reports success whatever the result. A config
     * failure is only logged.
     */
    private void refreshConfig() {
        ConfigFactory.getInstance().getConfig(new FactoryCallBack() {
            @Override
            public void onError() {
                LogUtils.LogD("Payment", "支付成功，但刷新配置失败");
                successCallback();
            }
            @Override
            public void onSuccess() {
                successCallback();
            }
        });
    }

    /**
     * 微信的支付状态回调
     * @param state 回调状态码 0-成功, 其余失败
     * @param errMsg 对应的错误信息
     */
    public void wxPayLister(int state, String errMsg){
        // The host must call this from its WeChat result handler. A state of 0 starts polling. Any
        // other state goes to failCallback as a string, so -2 becomes "-2".
        callbackState = true;
        // Detaching here stops the resume check from issuing its own query for this attempt.
        removeLister();

        if (state == 0) {
            payAfterQuery();
        } else {
            failCallback(state + "", errMsg);
        }
     }

    /**
     * Throws RuntimeException synchronously for null params, an empty api or a null callback. It
     * then requests the order on an IO thread and handles the reply on the main thread.
     */
    private void pay(PayType payType, Map<String, Object> params, String api, boolean isChargePlanApi,
                     final PayCallback payCallback) {
        if (params == null) {
            throw new RuntimeException("params is empty");
        }

        if (TextUtils.isEmpty(api)) {
            throw new RuntimeException("orderUrl is empty");
        }

        if (payCallback == null) {
            throw new RuntimeException("PayCallback is empty");
        }
        // Stored before the request so that later SDK, polling and QR callbacks reach this
        // listener. It replaces the listener of any earlier order.
        this.payCallback = payCallback;

        ApiRetrofit.getInstance().getPayOrder(api, params, isChargePlanApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<PayInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<PayInfo> payInfoResultBean) {
                        // Code 0 means the order was created. Any other code fails with "-1" and
                        // the server message, without recording an outcome.
                        if (payInfoResultBean.getCode() == 0) {
                            // Overwritten before onCreateOrder, so getOutTradeNo already returns
                            // the new order inside that callback.
                            outTradeNo = payInfoResultBean.getData().getOutTradeNo();
                            if (payCallback != null) {
                                payCallback.onCreateOrder(outTradeNo);
                            }

                            // With no QR URL the app SDK is used: payType value 1 goes to Alipay
                            // and any other value to WeChat. With a QR URL the order is shown as a
                            // QR code instead.
                            if (TextUtils.isEmpty(payInfoResultBean.getData().getQrCodeUrl())) {     //下单
                                callbackState = false;                                                //加在周期这个点，防止二维码弹框，后台切换到前台调用SDK轮询， 出现异常
                                if (payType.getValue() == 1) {
                                    zfbPay(payInfoResultBean.getData());
                                } else {
                                    wxPay(payInfoResultBean.getData());
                                }
                            } else {
                                // callbackState is not reset on this branch, and no SDK or polling
                                // starts here.
                                showPayQRCode(payType.getValue(), payInfoResultBean.getData().getQrCodeUrl());   //二维码下单
                            }
                        } else {
                            payCallback.onFail("-1", payInfoResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors both report "-2", without recording an outcome
                        // for the order.
                        payCallback.onFail("-2", "获取订单失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The first argument receives payType.getValue(). With needQRDialog set, the dialog activity
     * gets the URL and the order number. Otherwise a square bitmap, 260 dp per side converted by
     * DensityUtil, goes to onQrOrder. Nothing happens when the activity is gone.
     */
    private void showPayQRCode(int isWxPay, String qrUrl) {
        if (mActivity.get() == null) {
            return;
        }

        if (needQRDialog) {
            mActivity.get().startActivity(PayQRDialogActivity.newIntent(mActivity.get(), isWxPay, qrUrl, outTradeNo));
        } else  if (!TextUtils.isEmpty(qrUrl)){
            int popHeight = DensityUtil.dp2px(mActivity.get(), 260);
            Bitmap qrMap = QRCodeUtil.createQRCodeBitmap(qrUrl, popHeight, popHeight);
            payCallback.onQrOrder(qrUrl, qrMap);
        }
    }

    /**
     * 开启 sdk 调试日志
     */
    public void showLog() {
        // Sets a static flag, so it turns debug logging on for the whole SDK and stays on.
        LogUtils.isShowDebugLog = true;
    }


    /**
     * zfb发起请求
     * @param packageType 为 1 时使用周期扣款的下单接口
     * @param isQr 是否需要二维码的请求地址
     * @param needQRDialog 是否需要二维码支付的弹框提示
     */
    public void payZfb(Activity activity, String goodsId, int packageType, String bizCallBackParams, boolean isQr, boolean needQRDialog, PayCallback payCallback) {
        // An empty bizCallBackParams is left out of the request instead of being sent blank.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("payType", 1);  //   1:zfb-App支付 2:wx-App支付
        if (!TextUtils.isEmpty(bizCallBackParams)) {
            params.put("bizCallBackParams", bizCallBackParams);
        }

        // Stored on the singleton, so it also applies to later orders that do not set it, such as
        // payCustom.
        this.needQRDialog = needQRDialog;
        String orderUrl = ConfigUtils.getBaseUrl() + "/config-center/gw/v1/pay/createOrder.do";
        // packageType 1 chooses the period-order endpoint even when isQr is true. Otherwise isQr
        // chooses the QR endpoint, and the default is the plain order endpoint.
        if (packageType == 1) {
            orderUrl = ConfigUtils.getBaseUrl() + "/config-center/gw/v1/pay/createPeriodOrder.do";
        } else if (isQr) {
            orderUrl = ConfigUtils.getBaseUrl() + "/config-center/gw/v1/pay/createQROrder.do";
        }

        // Goes through the deprecated map overload with isChargePlanApi set to true.
        payZfb(activity, params, orderUrl, true, payCallback);
    }


    /**
     * 微信支付
     */
    public void payWx(Activity activity, String wxAppId, String goodsId, String bizCallBackParams, boolean isQr, boolean needQRDialog, PayCallback payCallback) {
        // Same request building as payZfb with payType 2, but without the period-order option.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("payType", 2);                       //微信支付  1：支付宝
        if (!TextUtils.isEmpty(bizCallBackParams)) {
            params.put("bizCallBackParams", bizCallBackParams);
        }

        this.needQRDialog = needQRDialog;

        String orderUrl = ConfigUtils.getBaseUrl() + "/config-center/gw/v1/pay/createOrder.do";
        if (isQr) {
            orderUrl = ConfigUtils.getBaseUrl() + "/config-center/gw/v1/pay/createQROrder.do";
        }
        // The private overload checks the app id and the activity, registers with WeChat, and only
        // then orders.
        payWx(activity,wxAppId, params, orderUrl, true, payCallback);
    }

    public void refund (Context context) {
        // Opens the refund page with both flags off.
        refund(context, false, false);
    }

    /**
     * 打开退款页面
     */
    public void refund(Context context, boolean refundQr, boolean useQrOrRefundUrl) {
       // Both flags are passed straight to DrawbackActivity.start.
       DrawbackActivity.start(context, refundQr, useQrOrRefundUrl);
    }

    public void payWx(Activity activity, String wxAppId, String goodsId, PayCallback payCallback) {
        // Defaults: empty bizCallBackParams, which is left out of the request, no QR endpoint and
        // no QR dialog.
        payWx(activity, wxAppId,goodsId, "", payCallback);
    }

    public void payWx(Activity activity, String wxAppId, String goodsId, String bizCallBackParams, PayCallback payCallback) {
        payWx(activity, wxAppId, goodsId, bizCallBackParams,false, false, payCallback);
    }

    public void payZfb(Activity activity, String goodsId, int packageType, String bizCallBackParams, PayCallback payCallback) {
        payZfb(activity, goodsId, packageType, bizCallBackParams, false, false, payCallback);
    }

    public void payZfb(Activity activity, String goodsId, PayCallback payCallback) {
        // Defaults: packageType 0 (the plain order endpoint), empty bizCallBackParams, no QR
        // endpoint and no dialog.
        payZfb(activity, goodsId,  0,  "", payCallback);
    }


    /**
     * 微信支付
     */
    private void payWx(Activity activity, String wxAppId, Map<String, Object> params, String api, boolean isChargePlanApi, final PayCallback payCallback) {
        // Throws synchronously when wxAppId is empty. That makes the isEmpty check below always
        // pass.
        if (TextUtils.isEmpty(wxAppId)) {
            throw new RuntimeException("need WXAppId");
        }

        if (activity == null) {
            throw new RuntimeException("context is null");
        }
        this.mActivity = new WeakReference<Activity>(activity);

        this.wxAppId = wxAppId;

        //注册到微信
        //上下文context会资源泄露，一般传入Application context
        if (!TextUtils.isEmpty(wxAppId)) {                // 拿到contxet 注册
            // A new API instance is created and registered on every call and replaces the previous
            // one.
            this.api = WXAPIFactory.createWXAPI(activity, wxAppId);
            this.api.registerApp(wxAppId);

            // When WeChat is missing, the failure is reported with "2001" and no order is created.
            if (!this.api.isWXAppInstalled()) {
                if (payCallback != null) {
                    payCallback.onFail("2001", "未安装微信");
                }
                return;
            }
        }
        pay(PayType.WX_CHAT, params, api, isChargePlanApi, payCallback);
    }

    /**
     *  zfbPay
     *  @param params 请求参数
     *  @param api 接口
     *  @param isChargePlanApi 是否是计费计划的接口
     *  @param payCallback 支付状态回调
     */
    @Deprecated
    public void payZfb(Activity activity, Map<String, Object> params, String api, boolean isChargePlanApi, PayCallback payCallback) {
        // Only the activity is checked here. pay validates the remaining arguments.
        if (activity == null) {
            throw new RuntimeException("context is null");
        }
        this.mActivity = new WeakReference<Activity>(activity);

        pay(PayType.ALI, params, api, isChargePlanApi, payCallback);
    }

    /**
     * 供用户查询支付状态接口
     */
    public void queryPayStatus(String tradeNo, final PayStatusCallback payStatusCallback) {
        // An empty tradeNo sends no request and never calls payStatusCallback.
        if (!TextUtils.isEmpty(tradeNo)) {
            ApiRetrofit.getInstance().getUserPayStatus(tradeNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PayStatusBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PayStatusBean payStatusBean) {
                            payStatusCallback.onPayStatus(payStatusBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors become code -1 and data 1, so callers see an unpaid status
                            // instead of null.
                            PayStatusBean payStatusBean = new PayStatusBean();
                            // 默认给个错误码 避免返回null
                            payStatusBean.setCode(-1);
                            payStatusBean.setData(1);
                            payStatusCallback.onPayStatus(payStatusBean);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 查询用户是否有运营商支付订单
     */
    public void getUserOperatorPayOrder(final OperatorStatusCallback operatorStatusCallback) {
        // Errors are swallowed and the callback is not called. Only a delivered response reaches
        // onPayStatus.
        ApiRetrofit.getInstance().getUserOperatorPayOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<Boolean> booleanResultBean) {
                        LogUtils.showLogD("Payment", "getUserOperatorPayOrder: " + booleanResultBean.getCode());
                        if (operatorStatusCallback != null && booleanResultBean != null) {
                            operatorStatusCallback.onPayStatus(booleanResultBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public OperatorPayCallback getOperatorPayCallback() {
        return operatorPayCallback;
    }

    /**
     * Returns the order number of the latest created order, or null before any order.
     */
    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * Returns the listener stored by the most recent pay call.
     */
    public PayCallback getPayCallback() {
        return payCallback;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    // 获取投诉地址并打开客服页面
    public void customPage(Context context) {
        // Opens CustomerActivity with the complaint URL from the reply. Nothing happens when the
        // reply has no data or the request fails.
        PhoneApiRetrofit.getInstance().get400PhNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<ComplainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<ComplainBean> customVipBean) {
                        ComplainBean data = customVipBean.getData();
                        if (data != null) {
                            CustomerActivity.start(context, data.getComplainUrl());
                        }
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
     * 获取配置的支付类型
     */
    public void getPayModeConfig(PayTypeStatusListener payTypeStatusListener) {
        // A null listener sends no request. A non-zero code or an error gives an empty list, so
        // the listener is not left waiting after a failure.
        if (payTypeStatusListener == null) {
            return;
        }
        ApiRetrofit.getInstance().getPayModeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<List<PayTypeState>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<List<PayTypeState>> payTypeStateResultBean) {
                        if (payTypeStateResultBean.getCode() == 0) {
                            payTypeStatusListener.onPayTypeStatus(payTypeStateResultBean.getData());
                        } else {
                            payTypeStatusListener.onPayTypeStatus(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payTypeStatusListener.onPayTypeStatus(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * amount is sent with the order. payType 2 takes the WeChat path and 1 the Alipay path, and
     * any other value fails at once with "-10". needQRDialog keeps its previous value.
     */
    public void payCustom(Activity activity, String goodsId, long amount, int payType, String bizCallBackParams, String wxAppId, PayCallback payCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("payType", payType);
        params.put("amount", amount);
        if (!TextUtils.isEmpty(bizCallBackParams)) {
            params.put("bizCallBackParams", bizCallBackParams);
        }

        String orderUrl = ConfigUtils.getBaseUrl() + "/config-center/gw/v1/pay/createCustomOrder.do";
        if (payType == 2) {
            payWx(activity,wxAppId, params, orderUrl, true, payCallback);
        } else if (payType == 1) {
            payZfb(activity, params, orderUrl, true, payCallback);
        } else {
            if (payCallback != null) {
                payCallback.onFail("-10", "支付类型异常");
            }
        }
    }

    /**
     * 获取用户的支付类型
     */
    public void getUserPayType(PayTypeLister payTypeLister) {
        // A null listener sends no request. A failure gives a new, empty PayUserType instead of
        // null.
        if (payTypeLister == null) {
            return;
        }

        ApiRetrofit.getInstance().getUserPayType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<PayUserType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<PayUserType> payUserTypeResultBean) {
                        if (payUserTypeResultBean.getCode() == 0) {
                            payTypeLister.onPayType(payUserTypeResultBean.getData());
                        } else {
                            payTypeLister.onPayType(new PayUserType());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        payTypeLister.onPayType(new PayUserType());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 供用户获取商品接口
     *
     * @param galleryId       商品分组id
     * @param payInfoCallback 回调接口
     */
    public void findAllGoods(String galleryId, final PayInfoCallback payInfoCallback) {
        // An empty id fails at once with -2. A non-zero server code is passed through with its
        // message, and a network error gives -1.
        if (!TextUtils.isEmpty(galleryId)) {
            ApiRetrofit.getInstance().findAllGoods(galleryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean<List<GoodsBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean<List<GoodsBean>> payStatusBeanResultBean) {
                            Log.d("mPayStatusTask", "payStatusBean: " + payStatusBeanResultBean.getCode());
                            if (payInfoCallback != null) {
                                if (payStatusBeanResultBean.getCode() == 0) {
                                    payInfoCallback.onPayGoods(payStatusBeanResultBean.getData());
                                } else {
                                    payInfoCallback.onError(payStatusBeanResultBean.getCode(), payStatusBeanResultBean.getMsg());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (payInfoCallback != null) {
                                payInfoCallback.onError(-1, "网络异常");
                            }
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (payInfoCallback != null) {
                payInfoCallback.onError(-2, "商品分组id为空");
            }
        }
    }

    /**
     * 获取支付记录
     */
    public void listPayRecord(final PayHistoryCallback payHistoryCallback) {
            // No input check: the request is sent even when the callback is null, and the result
            // is then dropped.
            ApiRetrofit.getInstance().listPayRecord()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean<List<PayHistoryBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean<List<PayHistoryBean>> payHistoryResultBean) {
                            LogUtils.showLogD("mPayStatusTask", "payStatusBean: " + payHistoryResultBean.getCode());
                            if (payHistoryCallback != null) {
                                if (payHistoryResultBean.getCode() == 0) {
                                    payHistoryCallback.onPayHistory(payHistoryResultBean.getData());
                                } else {
                                    payHistoryCallback.onError(payHistoryResultBean.getCode(), payHistoryResultBean.getMsg());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (payHistoryCallback != null) {
                                payHistoryCallback.onError(-1, "网络异常");
                            }
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
    }

    /**
     * 供用户获取商品分组
     *
     * @param secenId          场景id
     * @param payGroupCallback 回调接口
     */
    public void findSceneGroup(String secenId, final PayGroupCallback payGroupCallback) {
        // Same error mapping as findAllGoods: -2 for an empty id, the server code otherwise, and
        // -1 for network errors.
        if (!TextUtils.isEmpty(secenId)) {
            ApiRetrofit.getInstance().findSceneGroupGoods(secenId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean<GroupGood>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean<GroupGood> payGroupResultBean) {
                            if (payGroupCallback != null) {
                                if (payGroupResultBean.getCode() == 0) {
                                    payGroupCallback.onPayGroup(payGroupResultBean.getData());
                                } else {
                                    payGroupCallback.onError(payGroupResultBean.getCode(), payGroupResultBean.getMsg());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (payGroupCallback != null) {
                                payGroupCallback.onError(-1, "网络异常");
                            }
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (payGroupCallback != null) {
                payGroupCallback.onError(-2, "场景id为空");
            }
        }
    }

    /**
     * 供用户获取商品接口
     *
     * @param secenId         场景id
     * @param payInfoCallback 回调接口
     */
    public void findSceneGoods(String secenId, final PayInfoCallback payInfoCallback) {
        // Same flow as findAllGoods, but keyed by scene id through findSceneGoods.
        if (!TextUtils.isEmpty(secenId)) {
            ApiRetrofit.getInstance().findSceneGoods(secenId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean<List<GoodsBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean<List<GoodsBean>> payStatusBeanResultBean) {
                            Log.d("mPayStatusTask", "payStatusBean: " + payStatusBeanResultBean.getCode());
                            if (payInfoCallback != null) {
                                if (payStatusBeanResultBean.getCode() == 0) {
                                    payInfoCallback.onPayGoods(payStatusBeanResultBean.getData());
                                } else {
                                    payInfoCallback.onError(payStatusBeanResultBean.getCode(), payStatusBeanResultBean.getMsg());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (payInfoCallback != null) {
                                payInfoCallback.onError(-1, "网络异常");
                            }
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (payInfoCallback != null) {
                payInfoCallback.onError(-2, "场景id为空");
            }
        }
    }

}
