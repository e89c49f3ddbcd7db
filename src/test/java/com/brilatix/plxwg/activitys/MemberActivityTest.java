/*
 * Logs in through WeChatApp before each test and opens the member page from the mine entry. It
 * then buys through the page's createVipOrder bridge method and reads back the orders held in
 * PayLoginEndpoints.ORDERS. Each buy() creates one new order. The test decides whether that order
 * was paid before the payment answer arrives, and expects only a paid order to close the page and
 * turn on vip.
 */
package com.brilatix.plxwg.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.acg.license.AcgLicenseHelper;
import com.brilatix.plxwg.Loop;
import com.brilatix.plxwg.R;
import com.brilatix.plxwg.wxapi.WXPayEntryActivity;
import com.brilatix.plxwg.wxapi.WeChatApp;
import com.common.theone.utils.UserConfigUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.PayLoginEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
    private MemberActivity page;

    @Before
    public void loggedInOnTheVipPage() throws Exception {
        WeChatApp.startApp();
        WeChatApp.install();
        // initLoginTool needs an activity, so a bare one is built only for it; loginByWX then runs
        // with a callback that ignores its result, and the wait below checks isLogin instead.
        com.brilatix.plxwg.tools.AcgHelperUtil.INSTANCE.initLoginTool(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        AcgLicenseHelper.getSingleInstance().loginByWX((code, msg) -> { });
        WeChatApp.open();
        WeChatApp.await(() -> AcgLicenseHelper.getSingleInstance().isLogin());

        page = Robolectric.buildActivity(MemberActivity.class, MemberActivity.Companion.intent(RuntimeEnvironment.getApplication(), "enter_mine")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertTrue(Loop.until(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        // The URL loaded into the page carries a userAvatar parameter, which shows that the login
        // data reached it.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&userAvatar="));
    }

    /** The page's script buys with WeChat; returns the order the stand-in server created. */
    private PayLoginEndpoints.Order buy() {
        // A snapshot of the existing order numbers taken before buying: the new order is the key
        // that is missing from it, and if several appear, the last one iterated is kept.
        Set<String> before = new HashSet<>(PayLoginEndpoints.ORDERS.keySet());
        // The JSON is the same argument the page's script would pass, so the bridge method is
        // called directly.
        page.createVipOrder("{\"goodsId\":1301,\"goodsPrice\":19.9,\"goodsType\":1,\"payType\":\"weChat\"}");
        String[] created = new String[1];
        assertTrue(Loop.until(() -> {
            for (String no : PayLoginEndpoints.ORDERS.keySet()) if (!before.contains(no)) created[0] = no;
            return created[0] != null;
        }, 10000));
        return PayLoginEndpoints.ORDERS.get(created[0]);
    }

    @Test
    public void unpaidOrderKeepsThePageAndAPaidOneClosesItAsMember() throws Exception {
        PayLoginEndpoints.Order unpaid = buy();
        WeChatApp.open();
        // The condition is expected to stay false, so this is a full 4 s wait showing that an
        // unpaid order leaves the page open.
        Loop.until(page::isFinishing, 4000);
        assertFalse(page.isFinishing());
        // The order is still at status 1, the value it was created with, and vip stays off.
        assertEquals(1, unpaid.status);
        assertFalse(UserConfigUtils.vip());

        PayLoginEndpoints.Order paid = buy();
        paid.status = 0; // the buyer paid: only a test does this
        // The empty PayResp goes to WXPayEntryActivity, and the test expects the page to close
        // only because the order it finds now has status 0.
        WeChatApp.answer(new PayResp(), WXPayEntryActivity.class);
        assertTrue(Loop.until(page::isFinishing, 15000));
        assertTrue(UserConfigUtils.vip());
    }
}
