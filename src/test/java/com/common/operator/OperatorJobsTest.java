package com.common.operator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.common.operator.entity.SourcePageInfo;
import com.common.operator.entity.SourceType;
import com.common.operator.listeners.OperatorCallback;
import com.common.operator.listeners.OrderCallBack;
import com.common.operator.listeners.RingCallBack;
import com.common.operator.listeners.VideoRingCallBack;
import com.common.operator.ui.CuccPayActivity;
import com.common.operator.ui.CuccSubmitDialog;
import com.common.operator.ui.OperatorActivity;
import com.common.operator.ui.OperatorOtherActivity;
import com.common.operator.ui.OperatorPayActivity;
import com.common.operator.ui.OperatorRingActivity;
import com.common.operator.ui.QueryOperatorActivity;
import com.common.operator.ui.RingFragment;
import com.common.operator.ui.RingPromptDialog;
import com.common.operator.ui.RingSetActivity;
import com.common.operator.utils.SpUtils;
import com.common.theone.base.StartHelper;
import com.common.theone.base.StepListener;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.OperatorEndpoints;
import standin.PlatformEndpoints;
import standin.StandInServer;

/** The carrier-billing and ring jobs, run from OperatorManager as the library's caller does, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OperatorJobsTest {
    private static final String CMCC = "13812345678", CUCC = "18612345678", CTCC = "18912345678", NONE = "10012345678";
    private final List<String> events = new ArrayList<>();
    private final OperatorManager manager = OperatorManager.getInstance();
    private Activity host;

    private final OperatorCallback order = new OperatorCallback() {
        @Override public void onSuccess(String phone) { events.add("success " + phone); }
        @Override public void onFail(String code, String msg, String phone) { events.add("fail " + code + " " + msg); }
        @Override public void onVipCancel() { events.add("vipCancel"); }
    };
    private final RingCallBack ring = new RingCallBack() {
        @Override public void onError(Activity a, String code, String msg) { events.add("error " + code); }
        @Override public void onOpenVipState(boolean vip) { events.add("vip " + vip); }
        @Override public void onFinishDownload(Uri uri, boolean isSet) { events.add("downloaded " + uri + " " + isSet); }
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // the host app has started the platform SDK (config) before it reaches the operator module
        AtomicBoolean ready = new AtomicBoolean();
        StartHelper helper = new StartHelper(RuntimeEnvironment.getApplication());
        helper.startApp(new StepListener() {
            @Override public void onAgreement(boolean ok) { helper.initConfig(); }
            @Override public void onInitFinish(boolean ok) { ready.set(ok); }
        });
        await(ready::get);
        OperatorEndpoints.ORDERS.clear();
        ReflectionHelpers.setField(manager, "clickTime", 0L);
        ReflectionHelpers.setStaticField(SpUtils.class, "mPreferences", null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void orderOnTheOperatorPageEndsInSuccessAndBackInCancel() throws Exception {
        manager.startOrder(host, CMCC, new SourcePageInfo("1", "会员", "我的"), false, SourceType.ORDER, order);
        OperatorActivity page = start(OperatorActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("operator/h5/cmcc/order.html?phone=138****5678"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page.html")); // not in this view
        String orderInfo = (String) js(web, "MobileMigu", "getOrderInfo");
        OperatorEndpoints.Order created = OperatorEndpoints.ORDERS.values().stream()
                .filter(o -> orderInfo.contains(o.orderId)).findFirst().get();
        assertFalse(created.paid);

        js(web, "MobileMigu", "getAndroid", "{\"code\":\"000000\",\"msg\":\"ok\",\"phone\":\"" + CMCC + "\"}");
        shadowOf(getMainLooper()).idle();
        page.onBackPressed();
        assertEquals(List.of("success " + CMCC, "fail -2 支付取消"), events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void operatorPageOpensTheUnicomPageItNamesAndHearsItsAnswer() throws Exception {
        manager.startOrder(host, CMCC, new SourcePageInfo("1", "会员", "我的"), false, SourceType.ORDER, order);
        OperatorActivity page = start(OperatorActivity.class);
        WebView web = page.findViewById(R.id.webView);
        String cucc = StandInServer.baseUrl() + "operator/h5/cucc/pay.html?from=page";
        js(web, "MobileMigu", "openCuccUrl", cucc);
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        CuccPayActivity pay = Robolectric.buildActivity(CuccPayActivity.class, intent).setup().get();
        assertEquals(cucc, shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl());
        js(pay.findViewById(R.id.webView), "android", "getAndroid", "");
        shadowOf(getMainLooper()).idle();
        assertEquals(1007, shadowOf(pay).getResultCode());
        shadowOf(page).receiveResult(intent, 1007, null);
        assertEquals("javascript:CUCC_isVipCallback('true')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unicomOrderConfirmsThenPaysOnTheUnicomPage() throws Exception {
        manager.startOrder(host, CUCC, new SourcePageInfo("1", "会员", "我的"), false, SourceType.ORDER, order);
        await(() -> host.getFragmentManager().findFragmentByTag("cuccSubmitDialog") != null);
        CuccSubmitDialog dialog = (CuccSubmitDialog) host.getFragmentManager().findFragmentByTag("cuccSubmitDialog");
        shadowOf(getMainLooper()).idle();
        dialog.getView().findViewById(R.id.tv_agree).performClick();
        assertEquals("请先勾选阅读并同意隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.getView().findViewById(R.id.checkbox)).setChecked(true);
        dialog.getView().findViewById(R.id.tv_agree).performClick();

        CuccPayActivity pay = start(CuccPayActivity.class);
        String url = shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("operator/h5/cucc/pay.html?orderId="));
        OperatorEndpoints.ORDERS.get(Uri.parse(url).getQueryParameter("orderId")).paid = true;
        js(pay.findViewById(R.id.webView), "android", "getAndroid", "");
        await(() -> !events.isEmpty());
        assertEquals(List.of("success " + CUCC), events);
    }

    @Test
    public void closingTheUnicomConfirmationReportsACancel() throws Exception {
        manager.startOrder(host, CUCC, new SourcePageInfo("1", "会员", "我的"), false, SourceType.ORDER, order);
        await(() -> host.getFragmentManager().findFragmentByTag("cuccSubmitDialog") != null);
        shadowOf(getMainLooper()).idle();
        host.getFragmentManager().findFragmentByTag("cuccSubmitDialog").getView().findViewById(R.id.iv_close).performClick();
        assertEquals(List.of("fail -2 支付取消"), events);
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    @Test
    public void orderOnAThirdPartyPageRunsThroughTheBridge() throws Exception {
        manager.startOrder(host, CTCC, new SourcePageInfo("1", "会员", "我的"), false, SourceType.ORDER, order);
        OperatorOtherActivity page = start(OperatorOtherActivity.class);
        BridgeWebView web = page.findViewById(R.id.bridge_webview);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        String orderNo = Uri.parse(url).getQueryParameter("orderNo");
        js(web, "WebViewJavascriptBridge", "callHandler", "FyCallbackSubscribe", "{\"code\":0,\"msg\":\"订购成功\"}");
        await(() -> events.size() == 1); // the order is not paid: no VIP
        OperatorEndpoints.ORDERS.get(orderNo).paid = true;
        js(web, "WebViewJavascriptBridge", "callHandler", "FyCallbackSubscribe", "{\"code\":0,\"msg\":\"订购成功\"}");
        await(() -> events.size() == 2);
        js(web, "WebViewJavascriptBridge", "callHandler", "FyCallbackProductCancel", "{\"code\":0}");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("fail 1006 设置会员失败", "success " + CTCC, "vipCancel"), events);
        manager.closeOperator(host);
        shadowOf(getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void orderFailuresReachTheCallback() throws Exception {
        manager.startOrder(host, CMCC, new SourcePageInfo("1", "", "我的"), false, SourceType.ORDER, order);
        manager.startOrder(host, CMCC, new SourcePageInfo("1", "", "我的"), false, SourceType.ORDER, order); // within 1 s: dropped
        ReflectionHelpers.setField(manager, "clickTime", 0L);
        manager.startOrder(host, NONE, new SourcePageInfo("1", "会员", "我的"), false, SourceType.ORDER, order);
        await(() -> events.size() == 2);
        assertEquals(List.of("fail 2001 缺少必要参数", "fail 2002 当前号码暂不支持订购"), events);
    }

    @Test
    public void sdkStartIsLogged() throws Exception {
        await(() -> OperatorEndpoints.LOGS.stream().anyMatch(log -> log.startsWith("appstartup-log/sendLogAppStartup") && log.contains("innerStartApp")));
    }

    @Test
    public void preloadCachesTheOrderPage() throws Exception {
        manager.prevOrder(host, CMCC, false, SourceType.QUERY);
        String url = StandInServer.baseUrl() + "operator/h5/cmcc/order.html?isQuery=true";
        await(() -> SpUtils.isCache(url));
    }

    @Test
    public void legacyUnicomOrderStaysOpenUntilPaid() throws Exception {
        List<String> results = new ArrayList<>();
        OrderCallBack callBack = new OrderCallBack() {
            @Override public void onSuccess(String outTradeNo) { results.add("success " + outTradeNo); }
            @Override public void onError(String code, String msg) { results.add("error " + code + " " + msg); }
        };
        manager.orderProduct(host, CMCC, "", "", callBack);
        await(() -> !results.isEmpty());
        assertEquals("error 1001 号码不支持", results.get(0));

        manager.orderProduct(host, CUCC, "", "", callBack);
        OperatorPayActivity pay = start(OperatorPayActivity.class);
        await(() -> ReflectionHelpers.getField(pay, "outTradeNo") != null);
        String outTradeNo = ReflectionHelpers.getField(pay, "outTradeNo");
        WebView web = pay.findViewById(R.id.webView);
        js(web, "android", "getAndroid", "");
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, results.size());
        OperatorEndpoints.ORDERS.get(outTradeNo).paid = true;
        js(web, "android", "getAndroid", "");
        await(() -> results.size() == 2);
        assertEquals("success " + outTradeNo, results.get(1));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void ringPageFetchesItsUrlDownloadsAndCancels() throws Exception {
        manager.setRingByOperator(host, CUCC, "", 1, ring);
        RingSetActivity page = start(RingSetActivity.class);
        WebView web = page.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(StandInServer.baseUrl() + "operator/h5/ring/cmcc.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(StandInServer.baseUrl() + "operator/h5/ring/cucc-video.html", manager.getRingUrl("CUCC", 2));

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(page.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/audio/media/1"), saved);
        js(web, "MobileMigu", "downLoad", StandInServer.baseUrl() + "operator/ring/demo.wav");
        await(() -> !events.isEmpty());
        assertEquals(44 + 8000, saved.size());
        manager.showTipsDialog(page);
        shadowOf(getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("ringPromptDialog") instanceof RingPromptDialog);
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(List.of("downloaded content://media/external/audio/media/1 false", "error 1003"), events);
    }

    @Test
    public void ringFragmentForAHostPicksTheStoredRingPage() throws Exception {
        FragmentActivity fragmentHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager.setRingPhone(CUCC);
        RingFragment first = manager.getRingFragmentByOperator(fragmentHost, CUCC, "CUCC", 2, ring);
        fragmentHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        await(() -> shadowOf((WebView) first.getView().findViewById(R.id.webView)).getLastLoadedUrl() != null);

        RingFragment second = manager.getRingFragmentByOperator(fragmentHost, CUCC, "CUCC", 2, ring);
        fragmentHost.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, second).commitNow();
        BridgeWebView web = second.getView().findViewById(R.id.bridgeWebView);
        assertEquals(StandInServer.baseUrl() + "operator/h5/ring/cucc-video.html", shadowOf(web).getLastLoadedUrl());
        js(web, "WebViewJavascriptBridge", "callHandler", "openResultCallback", "{\"code\":0}");
        await(() -> events.size() == 1); // no paid order: the server sets no VIP
        js(web, "WebViewJavascriptBridge", "callHandler", "unsubscribeResultCallback", "{\"code\":0}");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("error 1006", "vip false"), events);
    }

    @Test
    public void videoRingPageReportsThroughTheBridge() throws Exception {
        List<String> results = new ArrayList<>();
        manager.openQybColorRing(host, CUCC, new VideoRingCallBack() {
            @Override public void onError(Activity a, String code, String msg) { results.add("error " + code); }
            @Override public void onOpenVipState(boolean vip) { results.add("vip " + vip); }
            @Override public void onDownload(String name, String url) { results.add("download " + name + " " + url); }
        });
        OperatorRingActivity page = start(OperatorRingActivity.class);
        BridgeWebView web = page.findViewById(R.id.bridge_webview);
        assertEquals(StandInServer.baseUrl() + "operator/h5/qyb/index.html?phone=" + CUCC, shadowOf(web).getLastLoadedUrl());
        js(web, "WebViewJavascriptBridge", "callHandler", "downloadCallback", "{\"name\":\"a\",\"url\":\"u\"}");
        js(web, "WebViewJavascriptBridge", "callHandler", "unsubscribeResultCallback", "{\"code\":0}");
        shadowOf(getMainLooper()).idle();
        page.onBackPressed();
        assertEquals(List.of("download a u", "vip false", "error 1003"), results);
    }

    @Test
    public void serverSwitchesAnswerByPhone() throws Exception {
        List<String> results = new ArrayList<>();
        manager.checkStatus(host, CTCC, r -> results.add("hide " + r));
        await(() -> results.size() == 1);
        manager.checkStatus(host, CMCC, r -> results.add("hide " + r));
        await(() -> results.size() == 2);
        manager.checkIpState(r -> results.add("ip " + r));
        await(() -> results.size() == 3);
        manager.checkPhoneState(host, CMCC, r -> results.add("pay " + r));
        await(() -> results.size() == 4);
        manager.checkPhoneState(host, NONE, r -> results.add("pay " + r));
        await(() -> results.size() == 5);
        manager.getQybColorRingUrl(null, url -> results.add("qyb " + url));
        await(() -> results.size() == 6);
        assertEquals(List.of("hide true", "hide false", "ip true", "pay true", "pay false", "qyb "), results);
    }

    @Test
    public void queryPageEndsWithResult300() throws Exception {
        String orderInfo = "{\"vestConfigVo\":{\"onlineUrl\":\"" + StandInServer.baseUrl() + "operator/h5/cmcc/order.html\"}}";
        Intent intent = QueryOperatorActivity.startIntent(host, orderInfo);
        QueryOperatorActivity page = Robolectric.buildActivity(QueryOperatorActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(StandInServer.baseUrl() + "operator/h5/cmcc/order.html", shadowOf(web).getLastLoadedUrl());
        js(web, "MobileMigu", "getPageEnd");
        shadowOf(getMainLooper()).idle();
        assertEquals(300, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    private <T extends Activity> T start(Class<T> type) throws Exception {
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Object js(WebView web, String name, String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        assertNotNull(name, bridge);
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
