/*
 * Checks Payment's WeChat pay flow, its refund and customer-service pages, and scene-group lookup
 * under Robolectric. The shared callback turns every Payment report into a string in the events
 * list, in arrival order. order() installs WeChat, calls payWx and requires the first event to be
 * the created order number. Each test then plays WeChat's side with WeChatApp.open or answer to
 * WXPayEntryActivity. It checks the events, the order's status in PayLoginEndpoints.ORDERS and
 * UserConfigUtils.vip.
 */
package com.brilatix.plxwg.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.brilatix.plxwg.tools.AcgHelperUtil;
import com.common.theone.utils.UserConfigUtils;
import com.ixmebex.pay.Payment;
import com.ixmebex.pay.entity.GroupGood;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayGroupCallback;
import com.ixmebex.pay.ui.CustomerActivity;
import com.ixmebex.pay.ui.DrawbackActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PayLoginEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
    /** What Payment reported, in order: "order:", "success:", "fail:", "servicePayFail:" with their argument. */
    private final List<String> events = new ArrayList<>();
    /**
     * A fresh activity per test; it is the context payWx and refund start from.
     */
    private Activity activity;

    /**
     * Shared by every payWx call. QR orders are recorded too, as "qr:" with their URL.
     */
    private final PayCallback callback = new PayCallback() {
        @Override
        public void onCreateOrder(String outTradeNo) {
            events.add("order:" + outTradeNo);
        }

        @Override
        public void onQrOrder(String qrUrl, Bitmap qrBitmap) {
            events.add("qr:" + qrUrl);
        }

        @Override
        public void onSuccess(String outTradeNo) {
            events.add("success:" + outTradeNo);
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            events.add("fail:" + errorCode);
        }

        @Override
        public void onServicePayFail(String outTradeNo) {
            events.add("servicePayFail:" + outTradeNo);
        }
    };

    @Before
    public void setUp() throws Exception {
        WeChatApp.startApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Orders {@code goodsId} with WeChat pay; returns the order number. */
    private String order(String goodsId) throws Exception {
        // Installing first matters: without WeChat, payWx reports fail:2001 and creates no order.
        WeChatApp.install();
        events.clear();
        Payment.getInstance().payWx(activity, AcgHelperUtil.WX_APP_ID, goodsId, callback);
        WeChatApp.await(() -> !events.isEmpty());
        // The events list is the assertion message, so a failure shows what arrived instead of an
        // order. For example, "fail:-1" would show up for unknown goods.
        assertTrue(events.toString(), events.get(0).startsWith("order:"));
        // Strips the prefix, so "order:1234" yields "1234", the key under which the order appears
        // in PayLoginEndpoints.ORDERS.
        return events.get(0).substring("order:".length());
    }

    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void orderStaysUnpaid() throws Exception {
        String outTradeNo = order("1301");
        // Opening WeChat without an answer gives fail:-2 after the order event. The server record
        // keeps status 1 and membership stays off.
        WeChatApp.open(); // WeChat's user leaves without paying
        assertEquals(List.of("order:" + outTradeNo, "fail:-2"), events);
        assertEquals(1, PayLoginEndpoints.ORDERS.get(outTradeNo).status);
        assertFalse(UserConfigUtils.vip());
    }

    @Test
    public void orderPaidReportsSuccessAndMembership() throws Exception {
        String outTradeNo = order("1302");
        // The status is set before WeChat's answer, so Payment's server check already sees 0 and
        // reports success.
        PayLoginEndpoints.ORDERS.get(outTradeNo).status = 0; // the buyer paid: only a test does this
        WeChatApp.answer(payResult(BaseResp.ErrCode.ERR_OK), WXPayEntryActivity.class);
        // Waits for a second event, because the first is always the order.
        WeChatApp.await(() -> events.size() > 1);
        assertEquals(List.of("order:" + outTradeNo, "success:" + outTradeNo), events);
        assertTrue(UserConfigUtils.vip());
    }

    @Test
    public void orderFailures() throws Exception {
        // no WeChat: no order
        Payment.getInstance().payWx(activity, AcgHelperUtil.WX_APP_ID, "1301", callback);
        assertEquals(List.of("fail:2001"), events);

        WeChatApp.install();
        events.clear();
        // Unknown goods make the server refuse the order. The only event is fail:-1, with no order
        // event before it.
        Payment.getInstance().payWx(activity, AcgHelperUtil.WX_APP_ID, "no-such-goods", callback);
        WeChatApp.await(() -> !events.isEmpty());
        assertEquals(List.of("fail:-1"), events);

        // WeChat reports success, but the server has no payment: Payment asks five times, then gives up
        String outTradeNo = order("1303");
        // The status stays at 1, so Payment's server checks keep finding no payment and it ends
        // with servicePayFail for this order.
        WeChatApp.answer(payResult(BaseResp.ErrCode.ERR_OK), WXPayEntryActivity.class);
        WeChatApp.await(() -> events.size() > 1);
        assertEquals(List.of("order:" + outTradeNo, "servicePayFail:" + outTradeNo), events);
    }

    @Test
    public void refundPageLeadsToCustomerService() throws Exception {
        Payment.getInstance().refund(activity);
        // refund only starts DrawbackActivity. The test builds that page itself from the captured
        // intent.
        Intent refund = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawbackActivity.class.getName(), refund.getComponent().getClassName());
        DrawbackActivity page = Robolectric.buildActivity(DrawbackActivity.class, refund).setup().get();
        page.findViewById(com.ixmebex.pay.R.id.btn_customer).performClick();
        // A one-slot array lets the await lambda store the intent it found, since a plain local
        // could not be assigned inside it.
        Intent[] customer = new Intent[1];
        WeChatApp.await(() -> (customer[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(CustomerActivity.class.getName(), customer[0].getComponent().getClassName());
        CustomerActivity customerPage = Robolectric.buildActivity(CustomerActivity.class, customer[0]).setup().get();
        WebView web = customerPage.findViewById(com.ixmebex.pay.R.id.web_view);
        // Only the path suffix is compared, so the check holds whatever base address the server
        // has.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("standin/pay/complain.html"));
    }

    @Test
    public void sceneGroupGivesThePayPage() throws Exception {
        List<String> pages = new ArrayList<>();
        PayGroupCallback group = new PayGroupCallback() {
            @Override
            public void onPayGroup(GroupGood groupGood) {
                pages.add(groupGood.getPageUrl());
            }

            @Override
            public void onError(int code, String msg) {
                pages.add("error:" + code);
            }
        };
        // The empty id is the only result checked at index 0, so its error -2 has to arrive before
        // the other two answers. The other two are matched with contains, since their order is not
        // fixed.
        Payment.getInstance().findSceneGroup("", group);
        Payment.getInstance().findSceneGroup("no-such-scene", group);
        // Scene 1300 must give a page URL naming that scene in its sceneId query.
        Payment.getInstance().findSceneGroup("1300", group);
        WeChatApp.await(() -> pages.size() == 3);
        assertEquals("error:-2", pages.get(0));
        assertTrue(pages.contains("error:1"));
        assertTrue(pages.toString(), pages.stream().anyMatch(p -> p.contains("standin/pay/vip.html?sceneId=1300")));
    }
}
