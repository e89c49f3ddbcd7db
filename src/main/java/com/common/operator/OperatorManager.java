/*
 * Runs a process-wide singleton that handles operator product ordering, the ringtone-setting page
 * and a few status checks. Most requests build a JSON body holding either the phone number or the
 * detected operator, encrypt it with RsaEncryptUtils, and call an ApiRetrofit endpoint on the io
 * scheduler, with results delivered on the Android main thread. startOrder turns the server's
 * order config into a choice of Unicom, common or third-party page, and the Unicom path may first
 * fetch a pay url through WoOpenSdk. The callbacks passed to orderProduct, setRing, startOrder and
 * openQybColorRing are kept in fields behind public getters, so each call replaces the listener
 * stored by the previous one.
 */
package com.common.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.common.operator.entity.ConfigVo;
import com.common.operator.entity.Operator;
import com.common.operator.entity.OperatorMsg;
import com.common.operator.entity.OperatorRingInfo;
import com.common.operator.entity.OrderInfo;
import com.common.operator.entity.SourcePageInfo;
import com.common.operator.entity.SourceType;
import com.common.operator.listeners.CheckListener;
import com.common.operator.listeners.OperatorCallback;
import com.common.operator.listeners.OrderCallBack;
import com.common.operator.listeners.OtherRingListener;
import com.common.operator.listeners.RingCallBack;
import com.common.operator.listeners.VideoRingCallBack;
import com.common.operator.net.ApiRetrofit;
import com.common.operator.ui.CuccPayActivity;
import com.common.operator.ui.CuccSubmitDialog;
import com.common.operator.ui.OperatorActivity;
import com.common.operator.ui.OperatorDialogActivity;
import com.common.operator.ui.OperatorOtherActivity;
import com.common.operator.ui.OperatorPayActivity;
import com.common.operator.ui.OperatorRingActivity;
import com.common.operator.ui.RingFragment;
import com.common.operator.ui.RingSetActivity;
import com.common.operator.utils.GPRSTools;
import com.common.operator.utils.LogUtils;
import com.common.operator.utils.OperatorUtils;
import com.common.operator.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.webview.ComWebview;
import com.google.gson.Gson;
import com.womusic.network.WoOpenSdk;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has one instance, reached through getInstance, so the callback fields and clickTime are shared
 * by every caller in the process.
 */
public class OperatorManager {
    /**
     * Hold the callback from the most recent orderProduct, setRing, openQybColorRing and
     * startOrder call. Each stays null until its entry point runs once. operatorCallback is read
     * later by openCommon, openOtherSdk, openCucc and openSdkCucc, not by the anonymous observer
     * in startOrder.
     */
    private RingCallBack ringCallBack;
    private VideoRingCallBack videoRingCallBack;
    private OrderCallBack orderCallBack;
    private OperatorCallback operatorCallback;

    /**
     * Defaults used by orderProduct and sendVerifyCode whenever the caller passes an empty product
     * or channel code.
     */
    private static final String PRODUCT_ID = "4900757400";
    private static final String CHANNEL_ID = "5085";

    /**
     * Returns the callback stored by the last setRing call, or null if none has been stored yet.
     */
    public RingCallBack getRingCallBack() {
        return ringCallBack;
    }

    /**
     * Returns the callback stored by the last openQybColorRing call, or null.
     */
    public VideoRingCallBack getVideoRingCallBack() {
        return videoRingCallBack;
    }

    /**
     * Returns the callback stored by the last orderProduct call, or null.
     */
    public OrderCallBack getOrderCallBack() {
        return orderCallBack;
    }

    /**
     * Returns the callback stored by the last startOrder call, or null.
     */
    public OperatorCallback getOperatorCallback() {
        return operatorCallback;
    }

    /**
     * Epoch millis of the last startOrder call that got past the debounce check. Starting at 0
     * means the first call always passes, because the current time minus 0 is far above 1000.
     */
    private long clickTime = 0;

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the instance, only on
     * the first getInstance call. Class initialisation runs once and is thread-safe, so no locking
     * is needed.
     */
    private static class OperatorManagerHolder {
        private static final OperatorManager instance = new OperatorManager();
    }

    private OperatorManager() {
    }

    public static OperatorManager getInstance() {
        return OperatorManagerHolder.instance;
    }

    /**
     * 联通订购
     *
     * @param phone       手机号
     * @param orderCallBack 订购结果回调
     */
    @Deprecated
    public void orderProduct(Context context, String phone, OrderCallBack orderCallBack) {
        // Delegates with the built-in product and channel codes, so the fallback in the full
        // overload never triggers on this path.
        orderProduct(context, phone, PRODUCT_ID, CHANNEL_ID, orderCallBack);
    }

    /**
     * 联通订购-自定义商品
     *
     * @param phone       手机号
     * @param productId   商品编码
     * @param channelId   渠道编码
     * @param orderCallBack 订购结果回调
     */
    public void orderProduct(Context context, String phone, String productId, String channelId, final OrderCallBack orderCallBack) {
        // Stores the callback before the async call, so getOrderCallBack returns it while the
        // order is in flight. The anonymous callback below uses the captured parameter, not the
        // field.
        OperatorManager.this.orderCallBack = orderCallBack;
        // Passed as the url argument of orderRingtoneProduct. openSdkCucc builds the same url.
        final String url = ConfigUtils.getBaseUrl() + "/cucc/index.html";
        // Network state is read once, before the request, so payAction logs the state at the time
        // the order started rather than when the answer arrives.
        final int netStatus = GPRSTools.getNetworkState(context);
        // Empty product and channel codes fall back to the constants. On success,
        // OperatorPayActivity still receives the caller's original productId, which may be empty.
        WoOpenSdk.Companion.getMApi().orderRingtoneProduct(phone, TextUtils.isEmpty(productId) ? PRODUCT_ID : productId,
                "1", "01", TextUtils.isEmpty(channelId) ? CHANNEL_ID : channelId,
                url, "", new WoOpenSdk.CallBack() {
                    @Override
                    public void onSuccess(String s, String code, String msg) {
                        try {
                            LogUtils.showLogE("OperatorSdk", "orderProduct---->result: " + s);
                            // Success needs two checks: the SDK code must be "200", then the JSON
                            // body's returnCode must be "0000". Only then is the pay page opened.
                            // A returnCode failure reports returnCode and description; a code
                            // failure reports the SDK's own code and msg.
                            if ("200".equals(code)) {
                                JSONObject object = new JSONObject(s);
                                String errCode = object.getString("returnCode");
                                if ("0000".equals(errCode)) {
                                    String url = object.getString("url");
                                    // Value 1 marks success and 0 marks failure; payAction only
                                    // logs them.
                                    payAction(netStatus, 1);
                                    OperatorPayActivity.startActivity(context, url, phone, productId);
                                } else {
                                    // When no callback was given, failures are silent: not even
                                    // payAction runs.
                                    if (orderCallBack != null) {
                                        payAction(netStatus, 0); //订购失败
                                        orderCallBack.onError(errCode, object.getString("description"));
                                    }
                                }
                            } else {
                                if (orderCallBack != null) {
                                    payAction(netStatus, 0);
                                    orderCallBack.onError(code, msg);
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when s is not valid JSON or lacks returnCode, url or
                            // description (getString throws on a missing key). The SDK's code and
                            // msg are reported and payAction is not called.
                            if (orderCallBack != null) {
                                orderCallBack.onError(code, msg);
                            }
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                        // I/O failures are reported with code "-1" and a fixed message; the
                        // exception itself is not passed on.
                        if (orderCallBack != null) {
                            payAction(netStatus, 0); //订购失败
                            orderCallBack.onError("-1", "网络异常");
                        }
                    }
                });
    }

    /**
     * Only writes a debug log. statue is the network state captured at request time and type is 1
     * for success or 0 for failure.
     */
    private void payAction(int statue, int type) {
        LogUtils.showLogD("OperatorSdk", "payAction statue:" + statue + "  type:" + type);
    }

    /**
     * 通过接口下发的运营商参数设置铃声
     * @param phone         手机号
     * @param operatorType  当前手机号的运营商
     * @param phoneType     铃声类型
     */
    public void setRingByOperator(Context context, String phone, String operatorType, int phoneType, RingCallBack ringCallBack) {
        // SpUtils is initialised with the application context before cached ring info is read.
        SpUtils.init(context.getApplicationContext());
        List<OperatorRingInfo> ruls = SpUtils.getRingInfo();
        // Sends the whole cached list to the backend log endpoint; the call is fire-and-forget.
        reportUrl("获取到的本地存储数据列表为:" + ruls);
        //未读取到Url
        if (ruls == null || ruls.isEmpty()) {
            // With no cached entries the page still opens, with an empty base url and urlType 0.
            setRing(context, null, phone, phoneType, ringCallBack);
        } else {
            // A missing operator type is replaced by the detected one. Here it is stored in
            // SpUtils whether the caller passed it or it was detected.
            if (TextUtils.isEmpty(operatorType)) {
                operatorType = OperatorUtils.getOperator(context);
            }
            SpUtils.setPhoneOperator(operatorType);
            setRing(context, getUrlRing(ruls, operatorType, phoneType), phone, phoneType, ringCallBack);
        }
    }

    /**
     * Precondition: ruls is non-empty, because get(0) throws on an empty list. Returns the first
     * entry whose operator type and ring type both match, falling back to the first entry.
     * Example: for [A(op "1", type 2), B(op "2", type 1)], operator "2" with type 1 gives B, while
     * operator "3" gives A.
     */
    private OperatorRingInfo getUrlRing(List<OperatorRingInfo> ruls, String operatorType, int phoneType) {
        OperatorRingInfo operatorRingInfo = ruls.get(0);
        for (OperatorRingInfo ring: ruls) {
            // TextUtils.equals treats two nulls as equal, so a null operatorType matches entries
            // that also have a null operator type.
            if (TextUtils.equals(ring.getOperatorType(), operatorType)
                    && phoneType == ring.getOperatorResRingType()) {
                operatorRingInfo = ring;
                break;
            }
        }
        // The chosen url is logged remotely; a null url is concatenated as "null".
        reportUrl("获取到的铃声资源url为:" + operatorRingInfo.getOnlineUrl());
        return operatorRingInfo;
    }

    /**
     * 打开设置铃声页面
     * @param phone         手机号
     * @param phoneType     铃声类型
     */
    private void setRing(Context context, OperatorRingInfo ringInfo, String phone, int phoneType, RingCallBack ringCallBack) {
        // Here the callback is kept in the shared field, whereas getRingFragment attaches it
        // directly to the fragment and leaves the field unchanged.
        OperatorManager.this.ringCallBack = ringCallBack;
        SpUtils.setPhone(phone);
        String baseUrl = "";
        int urlType = 0;
        if (ringInfo != null) {
            baseUrl = ringInfo.getOnlineUrl();
            // A null urlType from the server is treated as 0, the same value used when there is no
            // ring info at all.
            urlType = ringInfo.getUrlType() == null ? 0 : ringInfo.getUrlType();
        }
        RingSetActivity.startActivity(context,
                baseUrl ,
                urlType,
                phoneType);
    }

    /**
     * 获取设置铃声的Fragment，通过接口下发的运营商参数设置铃声
     * @param phone         手机号
     * @param operatorType  当前手机号的运营商
     * @param phoneType     铃声类型
     */
    public RingFragment getRingFragmentByOperator(Context context, String phone, String operatorType, int phoneType, RingCallBack ringCallBack) {
        // Same lookup as setRingByOperator, but returns a fragment instead of starting an
        // activity. The operator is stored in SpUtils only when it had to be detected, not when
        // the caller supplied it.
        SpUtils.init(context.getApplicationContext());
        List<OperatorRingInfo> ruls = SpUtils.getRingInfo();
        reportUrl("获取到的本地存储数据列表为:" + ruls);
        //未读取到Url
        if (ruls == null || ruls.isEmpty()) {
            return getRingFragment(null, phone, phoneType, ringCallBack);
        } else {
            if (TextUtils.isEmpty(operatorType)) {
                operatorType = OperatorUtils.getOperator(context);
                SpUtils.setPhoneOperator(operatorType);
            }
            return getRingFragment(getUrlRing(ruls, operatorType, phoneType), phone, phoneType, ringCallBack);
        }

    }

    /**
     * 创建设置铃声的Fragment
     * @param phone         手机号
     * @param phoneType     铃声类型
     */
    private RingFragment getRingFragment(OperatorRingInfo ringInfo, String phone, int phoneType, RingCallBack ringCallBack) {
        // Does not touch ringCallBack; the callback travels with the fragment through
        // setRingCallBack.
        SpUtils.setPhone(phone);
        String baseUrl = "";
        int urlType = 0;
        if (ringInfo != null) {
            baseUrl = ringInfo.getOnlineUrl();
            urlType = ringInfo.getUrlType() == null ? 0 : ringInfo.getUrlType();
        }
        // The arguments fall back to "" and 0 exactly as in setRing, so both entry points
        // configure the page the same way.
        RingFragment ringFragment = RingFragment.newInstance(baseUrl, urlType, phoneType);
        ringFragment.setRingCallBack(ringCallBack);
        return ringFragment;
    }

    /**
     * 手动通过接口传入手机号
     * @param phone 当前手机号
     */
    public void setRingPhone(String phone) {
        // Only stores the phone; the cached ring info and stored operator are left as they are.
        SpUtils.setPhone(phone);
    }

    /**
     * 联通请求验证码
     * @param phone 手机号
     * @param productId 商品编码
     */
    public void sendVerifyCode(String phone, String productId) {
        // Fires the request with the default product code when productId is empty. Both callbacks
        // are empty, so the caller gets no result either way.
        WoOpenSdk.Companion.getMApi().sendVerifyCode(phone, "10022",
                TextUtils.isEmpty(productId) ? PRODUCT_ID : productId, new WoOpenSdk.CallBack() {
                    @Override
                    public void onSuccess(String s, String errorCode, String msg) {

                    }

                    @Override
                    public void onError(IOException e) {

                    }
                });
    }

    /**
     * Full ordering entry. Steps: debounce, store the callback, build the encrypted body, validate
     * sourcePageInfo, request the app config, then route the decoded OrderInfo to a page or report
     * onFail.
     */
    public void startOrder(Activity context, String phone, SourcePageInfo sourcePageInfo, boolean payForPhone,
                           SourceType sourceType, String productId, String channelId, OperatorCallback orderCallBack) {
        //防止重复点击
        if (System.currentTimeMillis() - clickTime < 1000L) {
            // A call less than 1000 ms after the last accepted one returns with no callback at
            // all. Example: calls at 10,000 and 10,600 keep only the first; a call at 11,050
            // passes because clickTime stayed at 10,000.
            return;
        }
        // The timestamp and callback are recorded before the parameter check, so a call rejected
        // for NO_PARAMS still starts the one-second window and replaces operatorCallback.
        clickTime = System.currentTimeMillis();
        this.operatorCallback = orderCallBack;
        JSONObject object = new JSONObject();
        try {
            // The body holds the phone if one is given, otherwise the detected operator, or is
            // "{}" if neither is available.
            if (!TextUtils.isEmpty(phone)) {
                object.put("phone", phone);
            } else {
                String operator = OperatorUtils.getOperator(context);
                if (!TextUtils.isEmpty(operator)) {
                    object.put("operator", operator);
                }
            }
        } catch (JSONException ignored) {
        }
        // resName is required. Without it the request is never sent and onFail gets NO_PARAMS
        // together with the phone.
        if (sourcePageInfo == null || TextUtils.isEmpty(sourcePageInfo.getResName())) {
            if (orderCallBack != null) {
                orderCallBack.onFail(OperatorMsg.NO_PARAMS.code, OperatorMsg.NO_PARAMS.name, phone);
            }
            return;
        }
        // The source type's code is sent as the order value, except that QUERY always sends 0.
        int order = sourceType.code;
        if (sourceType == SourceType.QUERY) {
            order = 0;
        }
        String params = RsaEncryptUtils.rsaEncryptByPublicKey(object.toString());
        // The third argument is true here, while prevOrder passes false in the same position.
        ApiRetrofit.getInstance().getAppConfig(params, ConfigUtils.getMd5Udid(), true, sourcePageInfo.toJsonString(), payForPhone, order, productId, channelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        LogUtils.showLogD("startOrder", "onNext: " + resultBean.toString());
                        // Needs code 0 and non-null data; anything else is reported as
                        // INTER_ERROR.
                        if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                            Gson gson = new Gson();
                            // data arrives as an untyped Object, so it is re-serialised to JSON.
                            // The phone is then injected into vestConfigVo inside that JSON, so
                            // the orderStr handed to the activities carries it. If vestConfigVo is
                            // absent, getJSONObject throws and orderStr is left unchanged.
                            String orderStr = gson.toJson(resultBean.getData());
                            try {
                                JSONObject object = new JSONObject(orderStr);
                                JSONObject config = object.getJSONObject("vestConfigVo");
                                config.putOpt("phone", phone);
                                orderStr = object.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The typed OrderInfo is parsed from the same string that is passed
                            // on, and the phone is also set on the parsed object below.
                            OrderInfo orderInfo = gson.fromJson(orderStr, OrderInfo.class);
                            // With forwardFlag false, the server's check message is reported as
                            // NOT_SUPPORT.
                            if (orderInfo.isForwardFlag()) {
                                if (orderInfo.getVestConfigVo() != null) {
                                    orderInfo.getVestConfigVo().setPhone(phone);
                                }
                                // A urlType that is null or anything other than 1 opens an
                                // operator page. Only urlType 1, or a missing vestConfigVo
                                // (which openOtherSdk reports as NOT_SUPPORT), goes to the
                                // third-party path.
                                if (orderInfo.getVestConfigVo() != null && (orderInfo.getVestConfigVo().getUrlType() == null || orderInfo.getVestConfigVo().getUrlType() != 1)) {
                                    // Only the Operator.Unicom code goes to openCucc, which may
                                    // itself fall back to openCommon. Any other operator type goes
                                    // to openCommon.
                                    if (TextUtils.equals(orderInfo.getOperatorType(), Operator.Unicom.code)) {
                                        LogUtils.showLogE("OperatorSdk", "打开联通页面");
                                        openCucc(context, orderInfo, orderStr, sourceType, phone);
                                    } else {
                                        LogUtils.showLogE("OperatorSdk", "打开通用页面");
                                        openCommon(context, orderInfo, orderStr, sourceType);
                                    }
                                } else {
                                    LogUtils.showLogE("OperatorSdk", "打开第三方运营商页面");
                                    openOtherSdk(context, orderInfo, orderStr);
                                }
                            } else {
                                if (orderCallBack != null) {
                                    orderCallBack.onFail(OperatorMsg.NOT_SUPPORT.code, orderInfo.getCheckResultMessage(), phone);
                                }
                            }
                        } else {
                            if (orderCallBack != null) {
                                orderCallBack.onFail(OperatorMsg.INTER_ERROR.code, OperatorMsg.INTER_ERROR.name, phone);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or transport failures are reported as NET_ERROR along with the
                        // phone.
                        LogUtils.showLogE("OperatorSdk", "联通异常" + e.getMessage());
                        if (orderCallBack != null) {
                            orderCallBack.onFail(OperatorMsg.NET_ERROR.code, OperatorMsg.NET_ERROR.name, phone);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 预加载webView
     */
    public void prevOrder(Activity context, String phone, boolean payForPhone, SourceType sourceType,
                          String productId, String channelId) {
        // Builds the same body as startOrder, with no debounce and no callback. Its only effect is
        // to warm a WebView with the page that startOrder would open.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(phone)) {
                object.put("phone", phone);
            } else {
                String operator = OperatorUtils.getOperator(context);
                if (!TextUtils.isEmpty(operator)) {
                    object.put("operator", operator);
                }
            }
        } catch (JSONException ignored) {
        }
        // Uses the same rule as startOrder: QUERY sends 0.
        int order = sourceType.code;
        if (sourceType == SourceType.QUERY) {
            order = 0;
        }
        String params = RsaEncryptUtils.rsaEncryptByPublicKey(object.toString());
        // Fixed source page info; its resName is non-empty, so it would also pass startOrder's
        // check.
        SourcePageInfo sourcePageInfo = new SourcePageInfo("", "页面预加载", "页面预加载");
        ApiRetrofit.getInstance().getAppConfig(params, ConfigUtils.getMd5Udid(), false, sourcePageInfo.toJsonString(),
                payForPhone, order, productId, channelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        // Every failure path here is silent: bad codes, a false forwardFlag and
                        // network errors all do nothing.
                        if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                            Gson gson = new Gson();
                            String orderStr = gson.toJson(resultBean.getData());
                            OrderInfo orderInfo = gson.fromJson(orderStr, OrderInfo.class);
                            if (orderInfo.isForwardFlag()) {
                                if (orderInfo.getVestConfigVo() != null) {
                                    orderInfo.getVestConfigVo().setPhone(phone);
                                }
                                // Only non-Unicom configs that carry a vestConfigVo are preloaded.
                                // The Unicom path builds its page url elsewhere, so it is skipped.
                                if (!TextUtils.equals(orderInfo.getOperatorType(), Operator.Unicom.code)
                                        && orderInfo.getVestConfigVo() != null) {
                                    String url;
                                    // The same url choice as openCommon: useReportingUrlFlag 1
                                    // selects reportingUrl, any other value selects onlineUrl.
                                    if (orderInfo.getVestConfigVo().getUseReportingUrlFlag() == 1) {
                                        url = orderInfo.getVestConfigVo().getReportingUrl();
                                    } else {
                                        url = orderInfo.getVestConfigVo().getOnlineUrl();
                                    }
                                    // isQuery is appended before caching, so the url recorded
                                    // matches the url openCommon will build for QUERY.
                                    if (sourceType == SourceType.QUERY) {
                                        url = appendQueryParams(url);
                                    }
                                    // The WebView is created with the activity and never attached
                                    // to a layout; it exists only to fetch the page under the
                                    // default cache mode.
                                    ComWebview comWebview = new ComWebview(context, null);
                                    // Records the url without the cache marker, but loads it with
                                    // the marker. Example: "page?a=1" is stored as-is and loaded
                                    // as "page?a=1&cache=true".
                                    if (!SpUtils.isCache(url)) {
                                        SpUtils.setCache(url);
                                    }
                                    //设置可以缓存加载
                                    comWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                                    comWebview.loadUrl(appendCacheParams(url));
                                }
                            }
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
     * 预加载webView
     */
    public void prevOrder(Activity context, String phone, boolean payForPhone, SourceType sourceType) {
        // Preloads with empty product and channel codes, passed through as they are.
        prevOrder(context, phone, payForPhone, sourceType, "", "");
    }

    public void startOrder(Activity context, String phone, SourcePageInfo sourcePageInfo, boolean payForPhone,
                           SourceType sourceType, OperatorCallback orderCallBack) {
        // Orders with empty product and channel codes, passed through as they are.
        startOrder(context, phone, sourcePageInfo, payForPhone, sourceType, "", "", orderCallBack);
    }

    /**
     * Picks reportingUrl when useReportingUrlFlag is 1, otherwise onlineUrl. With no config or an
     * empty url it reports NOT_SUPPORT with an empty phone. pageStyle 1 opens the dialog-style
     * activity; null or any other value opens the full-screen one.
     */
    private void openCommon(Context context, OrderInfo orderInfo, String orderStr, SourceType sourceType) {
        String url;
        ConfigVo vestConfigVo = orderInfo.getVestConfigVo();
        if (vestConfigVo != null) {
            if (vestConfigVo.getUseReportingUrlFlag() == 1) {
                url = vestConfigVo.getReportingUrl();
            } else {
                url = vestConfigVo.getOnlineUrl();
            }
        } else {
            url = "";
        }

        if (TextUtils.isEmpty(url)) {
            if (operatorCallback != null) {
                operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, "");
            }
            return;
        }
        // The isQuery marker is added only after the empty check, so appendQueryParams never sees
        // an empty url here.
        if (sourceType == SourceType.QUERY) {
            url = appendQueryParams(url);
        }
        if (vestConfigVo != null && vestConfigVo.getPageStyle() != null &&
                vestConfigVo.getPageStyle() == 1) {
            OperatorDialogActivity.startActivity(context, orderStr, url);
        } else {
            OperatorActivity.startActivity(context, orderStr, url);
        }
    }

    /**
     * Uses the same url choice and NOT_SUPPORT fallback as openCommon, but never appends isQuery
     * and has no page-style switch.
     */
    private void openOtherSdk(Context context, OrderInfo orderInfo, String orderStr) {
        String url;
        ConfigVo vestConfigVo = orderInfo.getVestConfigVo();
        if (vestConfigVo != null) {
            if (vestConfigVo.getUseReportingUrlFlag() == 1) {
                url = vestConfigVo.getReportingUrl();
            } else {
                url = vestConfigVo.getOnlineUrl();
            }
        } else {
            url = "";
        }
        if (TextUtils.isEmpty(url)) {
            if (operatorCallback != null) {
                operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, "");
            }
            return;
        }
        OperatorOtherActivity.startActivity(context, orderStr, url);
    }

    /**
     * Adds isQuery=true with "&" if the url already has a query, else with "?". Example: "p"
     * becomes "p?isQuery=true" and "p?a=1" becomes "p?a=1&isQuery=true". An empty or null url
     * gives "".
     */
    private String appendQueryParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.contains("?") ? (url + "&isQuery=true") : (url + "?isQuery=true");
    }

    /**
     * Adds cache=true with "&" if the url already has a query, else with "?". An empty or null url
     * gives "".
     */
    private String appendCacheParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.contains("?") ? (url + "&cache=true") : (url + "?cache=true");
    }

    /**
     * 发送关闭页面的广播
     */
    public void closeOperator(Context context) {
        // Sends an implicit broadcast with no package set, so any receiver registered for this
        // action string gets it.
        Intent intent = new Intent("com.common.operator.ui.myReceiver.close");
        context.sendBroadcast(intent);//发送广播
    }

    /**
     * 发送弹窗页面的广播
     */
    public void showTipsDialog(Context context) {
        // Sends another implicit broadcast, with its own action string.
        Intent intent = new Intent("com.common.operator.ui.DialogReceiver.close");
        context.sendBroadcast(intent);//发送广播
    }

    /**
     * With redirectFlag set, opens CuccPayActivity directly. Otherwise it uses openSdkCucc only
     * when Wo is supported and the stored redirect type is 1, and in every other case falls back
     * to openCommon. On the first two paths, useReportingUrlFlag 1 puts a confirmation dialog
     * first.
     */
    private void openCucc(Activity context, OrderInfo orderInfo, String orderStr, SourceType sourceType, String phone) {
        if (orderInfo.isRedirectFlag()) {
            if (orderInfo.getVestConfigVo() != null && orderInfo.getVestConfigVo().getUseReportingUrlFlag() == 1) {
                // The dialog exists only when vestConfigVo is non-null, so the getPhone call in
                // onCancel runs on a non-null config.
                CuccSubmitDialog dialog = CuccSubmitDialog.newInstance(orderInfo.getPopUp(), phone);
                dialog.setOnClickListener(new CuccSubmitDialog.OnClickListener() {
                    @Override
                    public void onSubmit() {
                        CuccPayActivity.startActivity(context, orderInfo, true);
                    }

                    @Override
                    public void onCancel() {
                        if (operatorCallback != null) {
                            // Cancelling the dialog reports PAY_CANCEL with the phone injected in
                            // startOrder, and no page is opened.
                            operatorCallback.onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, orderInfo.getVestConfigVo().getPhone());
                        }
                    }
                });
                dialog.show(context.getFragmentManager(), "cuccSubmitDialog");
            } else {
                CuccPayActivity.startActivity(context, orderInfo, true);
            }
        } else {
            //当前环境支持沃音乐
            if (OperatorUtils.isSupportWo() && SpUtils.getRedirectType() == 1) {
                if (orderInfo.getVestConfigVo() != null && orderInfo.getVestConfigVo().getUseReportingUrlFlag() == 1) {
                    CuccSubmitDialog dialog = CuccSubmitDialog.newInstance(orderInfo.getPopUp(), phone);
                    dialog.setOnClickListener(new CuccSubmitDialog.OnClickListener() {
                        @Override
                        public void onSubmit() {
                            openSdkCucc(context, orderInfo);
                        }

                        @Override
                        public void onCancel() {
                            if (operatorCallback != null) {
                                operatorCallback.onFail(OperatorMsg.PAY_CANCEL.code, OperatorMsg.PAY_CANCEL.name, orderInfo.getVestConfigVo().getPhone());
                            }
                        }
                    });
                    dialog.show(context.getFragmentManager(), "cuccSubmitDialog");
                } else {
                    openSdkCucc(context, orderInfo);
                }
            } else {
                //走通用的
                openCommon(context, orderInfo, orderStr, sourceType);
            }
        }
    }

    private void openSdkCucc(Context context, OrderInfo orderInfo) {
        // Uses the same url as orderProduct, here passed to orderRingtoneProduct from the server's
        // config.
        String backUrl = ConfigUtils.getBaseUrl() + "/cucc/index.html";
        ConfigVo configVo = orderInfo.getVestConfigVo();
        LogUtils.showLogE("OperatorSdk", "开始 openCucc");
        // Phone, package code and channel code all come from vestConfigVo. The phone is the one
        // set on it in startOrder.
        WoOpenSdk.Companion.getMApi().orderRingtoneProduct(configVo.getPhone(), configVo.getBusinessPackageCode()
                , "1", "01", configVo.getBusinessChannelCode(), backUrl, "", new WoOpenSdk.CallBack() {
                    @Override
                    public void onSuccess(String s, String code, String msg) {
                        // url stays "" unless code is "200" and returnCode is "0000". Any parse
                        // error or missing key also leaves it empty, which sends the flow to the
                        // failure branch.
                        String url = "";
                        try {
                            LogUtils.showLogE("OperatorSdk", "获取联通订单数据成功" + s);
                            if ("200".equals(code)) {
                                JSONObject object = new JSONObject(s);
                                String errCode = object.getString("returnCode");
                                if ("0000".equals(errCode)) {
                                    url = object.getString("url");
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.showLogE("OperatorSdk", "解析联通订单数据异常");
                        }
                        if (!TextUtils.isEmpty(url)) {
                            // The pay url is stored on orderInfo, and that object is what
                            // CuccPayActivity receives; no orderStr is passed on this path.
                            orderInfo.setRedirectUrl(url);
                            LogUtils.showLogE("OperatorSdk", "开始 CuccPayActivity" + url);
                            CuccPayActivity.startActivity(context, orderInfo, true);
                        } else {
                            LogUtils.showLogE("OperatorSdk", "开始 sdkReport");
                            // Failures are first reported to the backend with the SDK message,
                            // then to the caller as NOT_SUPPORT with the config phone.
                            sdkReport(orderInfo, msg);
                            if (operatorCallback != null) {
                                operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, configVo.getPhone());
                            }
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                        LogUtils.showLogE("OperatorSdk", "onError " + e.getMessage());
                        // Transport errors take the same route, using the exception message as the
                        // report text.
                        sdkReport(orderInfo, e.getMessage());
                        if (operatorCallback != null) {
                            operatorCallback.onFail(OperatorMsg.NOT_SUPPORT.code, OperatorMsg.NOT_SUPPORT.name, configVo.getPhone());
                        }
                        LogUtils.showLogE("OperatorSdk", "获取联通订单数据异常");
                    }
                });
    }

    /**
     * Fire-and-forget report of the agent company, operator type, order id and message. Its result
     * and any error are ignored.
     */
    private void sdkReport(OrderInfo orderInfo, String msg) {
        ApiRetrofit.getInstance().sdkReport(orderInfo.getVestConfigVo().getAgentCompanyId(),
                orderInfo.getVestConfigVo().getOperatorType(), orderInfo.getOrderId(), msg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {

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
     * 查询全局隐藏状态
     */
    public void checkStatus(Context context, String phone, CheckListener checkListener) {
        // Same body rule as startOrder. The listener receives the server's value on code 0 and
        // false for any other code or an error. A null listener just drops the result, but the
        // request is still sent.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(phone)) {
                object.put("phone", phone);
            } else {
                String operator = OperatorUtils.getOperator(context);
                if (!TextUtils.isEmpty(operator)) {
                    object.put("operator", operator);
                }
            }
        } catch (JSONException ignored) {
        }
        String params = RsaEncryptUtils.rsaEncryptByPublicKey(object.toString());
        ApiRetrofit.getInstance().getGlobalHidingConfig(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<Boolean> resultBean) {
                        LogUtils.showLogE("OperatorSdk", "checkStatus:" + resultBean);
                        if (checkListener != null) {
                            if (resultBean.getCode() == 0) {
                                checkListener.onResult(resultBean.getData());
                            } else {
                                checkListener.onResult(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (checkListener != null) {
                            checkListener.onResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends content to the log endpoint and ignores the result and any error; callers continue
     * without waiting.
     */
    private void reportUrl(String content) {
        ApiRetrofit.getInstance().dealVestUrlLog(content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {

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
     * 检测当前IP状态
     */
    public void checkIpState(final CheckListener checkListener) {
        // A null listener returns before any request is made, unlike checkStatus.
        if (checkListener == null) {
            return;
        }
        // No phone or operator is sent; the request carries no body parameters.
        ApiRetrofit.getInstance().getIpInitPackage().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<Boolean> resultBean) {
                        // The listener receives the server's value on code 0, and false for any
                        // other code or a network error.
                        if (resultBean.getCode() == 0) {
                            checkListener.onResult(resultBean.getData());
                        } else {
                            checkListener.onResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkListener.onResult(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检测当前手机号是否需要付费
     * @param context   上下文
     * @param phone     当前手机号
     * @param checkListener 检测回调结果
     */
    public void checkPhoneState(Context context, String phone, final CheckListener checkListener) {
        // Returns before building the body or sending anything when the listener is null.
        if (checkListener == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(phone)) {
                object.put("phone", phone);
            } else {
                String operator = OperatorUtils.getOperator(context);
                if (!TextUtils.isEmpty(operator)) {
                    object.put("operator", operator);
                }
            }
        } catch (JSONException ignored) {
        }
        String params = RsaEncryptUtils.rsaEncryptByPublicKey(object.toString());
        // The body is built with the same rule as startOrder, and the md5 device id is sent along
        // with it.
        ApiRetrofit.getInstance().getPhonePayFlag(params, ConfigUtils.getMd5Udid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<Boolean> resultBean) {
                        // Results are mapped the same way as checkIpState: data on code 0, false
                        // otherwise and on error.
                        if (resultBean.getCode() == 0) {
                            checkListener.onResult(resultBean.getData());
                        } else {
                            checkListener.onResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkListener.onResult(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取设置铃声的页面url
     * @param operatorType  当前手机号的运营商
     * @param phoneType     铃声类型
     */
    public String getRingUrl(String operatorType, int phoneType) {
        // Unlike the two ByOperator methods, this does not call SpUtils.init and does not detect a
        // missing operatorType. The value is matched as given.
        List<OperatorRingInfo> ruls = SpUtils.getRingInfo();
        // getUrlRing needs the list to be non-empty.
        if (ruls == null || ruls.isEmpty()) {
            //未读取到Url
            return "";
        }
        return getUrlRing(ruls, operatorType, phoneType).getOnlineUrl();
    }

    /**
     * 获取视频彩铃的URL
     */
    public void getQybColorRingUrl(String phone, OtherRingListener otherRingListener) {
        JSONObject object = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null phone
            // sends "{}".
            object.put("phone", phone);
        } catch (JSONException ignored) {
        }
        String params = RsaEncryptUtils.rsaEncryptByPublicKey(object.toString());
        ApiRetrofit.getInstance().getQybColorRingUrl(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<String> resultBean) {
                        // Delivers the server's string on code 0 and "" on any other code or an
                        // error; a null listener drops the result.
                        if (otherRingListener != null) {
                            if (resultBean.getCode() == 0) {
                                otherRingListener.onFinish(resultBean.getData());
                            } else {
                                otherRingListener.onFinish("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (otherRingListener != null) {
                            otherRingListener.onFinish("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void openQybColorRing(Context context, String phone, VideoRingCallBack videoRingCallBack) {
        // The callback is stored before the request. The ring activity starts only when a callback
        // was given, so with a null callback a successful answer opens nothing.
        OperatorManager.this.videoRingCallBack = videoRingCallBack;
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException ignored) {
        }
        String params = RsaEncryptUtils.rsaEncryptByPublicKey(object.toString());
        ApiRetrofit.getInstance().getQybColorRingUrl(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean<String> resultBean) {
                        if (videoRingCallBack != null) {
                            if (resultBean.getCode() == 0) {
                                // The server's url and the phone are handed to the activity; an
                                // empty or null url is not checked here.
                                OperatorRingActivity.startActivity(context, phone, resultBean.getData());
                            } else {
                                // Failures pass null as the first argument and "-3" as the code,
                                // with a fixed message.
                                videoRingCallBack.onError(null,"-3", "获取铃声url异常");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (videoRingCallBack != null) {
                            videoRingCallBack.onError(null,"-3", "获取铃声url异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
