/*
 * Checks WeChat login, logout and user removal through the AcgLicenseHelper singleton under
 * Robolectric. Before each test, setUp starts WeChatApp and hands LoginTool a freshly built
 * activity. login() then installs WeChat, registers a listener that collects result codes into the
 * shared codes list, and either opens WeChat or delivers a SendAuth response to WXEntryActivity.
 * The tests compare those codes, the token ConfigUtils holds and the nick name LoginTool fetches
 * from the server. Failure cases cover a missing WeChat, a refused consent, a reused code and a
 * stopped server.
 */
package com.brilatix.plxwg.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.acg.license.AcgLicenseHelper;
import com.brilatix.plxwg.tools.AcgHelperUtil;
import com.common.theone.utils.ConfigUtils;
import com.easy.login.LoginTool;
import com.easy.login.entity.UserInfo;
import com.easy.login.listeners.UserCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;


@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /**
     * Result codes from whichever helper call ran last. Each caller clears the list first, so
     * index 0 always belongs to the current call.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final AcgLicenseHelper helper = AcgLicenseHelper.getSingleInstance();

    @Before
    public void setUp() throws Exception {
        WeChatApp.startApp();
        AcgHelperUtil.INSTANCE.initLoginTool(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Builds the SendAuth.Resp that WeChatApp.answer feeds to WXEntryActivity. The callers set
     * only errCode and code, and keep the state string the same for every response.
     */
    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return resp;
    }

    /** Logs in through WeChat, whose user consents (or which answers with {@code code}); returns the result code AcgLicenseHelper reports. */
    private int login(String code) throws Exception {
        // WeChat must be installed before loginByWX. Without it the listener hears LOGIN_FAIL at
        // once, as the last test shows.
        WeChatApp.install();
        // Without this clear, a code left over from an earlier call would satisfy the wait and the
        // size check below.
        codes.clear();
        helper.loginByWX((c, msg) -> codes.add(c));
        // A null code means WeChatApp.open supplies the consent. Any other value is sent as an
        // ERR_OK response carrying exactly that code, so a test can replay the same code.
        if (code == null) WeChatApp.open();
        else WeChatApp.answer(auth(BaseResp.ErrCode.ERR_OK, code), WXEntryActivity.class);
        WeChatApp.await(() -> !codes.isEmpty());
        // The listener must fire exactly once per login. A second report would make the size 2 and
        // fail here.
        assertEquals(1, codes.size());
        return codes.get(0);
    }

    @Test
    public void loginThroughWeChatStoresTheToken() throws Exception {
        // Relies on setUp leaving the helper logged out, so the flip to true below comes from this
        // login.
        assertFalse(helper.isLogin());
        assertEquals(AcgLicenseHelper.LOGIN_SUCCESS, login(null));
        assertTrue(helper.isLogin());
        // The token kept in the login data must be the one ConfigUtils hands to later requests.
        assertEquals(helper.getLoginData().getLoginToken(), ConfigUtils.getUserToken());
        assertTrue(helper.getLoginData().getUserInfo().getNickName().startsWith("微信用户"));
        // The name cached at login must match what the server returns now through
        // LoginTool.getUserInfo.
        assertEquals(helper.getLoginData().getUserInfo().getNickName(), userInfo());
    }

    /** The nick name LoginTool.getUserInfo gets from the server, or "fail:" and the code. */
    private static String userInfo() throws Exception {
        // Holder the async callback appends to. Failures are folded into a "fail:" string so one
        // equality check covers both outcomes.
        List<String> info = new ArrayList<>();
        LoginTool.getInstance().getUserInfo(new UserCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                info.add(userInfo.getNickName());
            }

            @Override
            public void onFail(String code, String msg) {
                info.add("fail:" + code);
            }
        });
        WeChatApp.await(() -> !info.isEmpty());
        return info.get(0);
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        assertEquals(AcgLicenseHelper.LOGIN_SUCCESS, login(null));
        // Kept so the test can show that logging out replaces or clears the stored token.
        String userToken = ConfigUtils.getUserToken();
        codes.clear();
        helper.logOut((c, msg) -> codes.add(c));
        WeChatApp.await(() -> !codes.isEmpty());
        assertEquals(AcgLicenseHelper.LOGOUT_SUCCESS, (int) codes.get(0));
        assertFalse(helper.isLogin());
        assertNull(helper.getLoginData());
        assertFalse(userToken.equals(ConfigUtils.getUserToken()));
    }

    @Test
    public void removeUserForgetsTheUser() throws Exception {
        assertEquals(AcgLicenseHelper.LOGIN_SUCCESS, login(null));
        String userToken = ConfigUtils.getUserToken();
        codes.clear();
        // removeUser reports the same LOGOUT_SUCCESS code that logOut does.
        helper.removeUser((c, msg) -> codes.add(c));
        WeChatApp.await(() -> !codes.isEmpty());
        assertEquals(AcgLicenseHelper.LOGOUT_SUCCESS, (int) codes.get(0));
        assertFalse(helper.isLogin());
        // the server no longer knows the removed user's token
        ConfigUtils.updateUserToken(userToken);
        assertEquals("fail:1001", userInfo());
    }

    @Test
    public void userInfoFailsWhenTheServerIsDown() throws Exception {
        // The address is read before stopping, since the server only needs to be unreachable, not
        // its address changed.
        String base = StandInServer.baseUrl();
        StandInServer.stop();
        // Points the app.server property at the stopped address. getUserInfo must then end in
        // onFail with code -1 instead of hanging the await.
        System.setProperty("app.server", base);
        try {
            assertEquals("fail:-1", userInfo());
        } finally {
            // Restarting in finally keeps the server up for later tests even when the assertion
            // fails.
            StandInServer.start();
        }
    }

    @Test
    public void loginFailsWithoutWeChatOrWhenRefusedOrWithAUsedCode() throws Exception {
        // no WeChat on the device: the login's own listener hears it at once
        helper.loginByWX((c, msg) -> codes.add(c));
        // Compared without any wait, so the failure has to be reported synchronously inside
        // loginByWX.
        assertEquals(List.of(AcgLicenseHelper.LOGIN_FAIL), codes);

        WeChatApp.install();
        codes.clear();
        helper.loginByWX((c, msg) -> codes.add(c));
        // A cancel response carries no code. It too must yield LOGIN_FAIL before answer returns.
        WeChatApp.answer(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null), WXEntryActivity.class);
        assertEquals(List.of(AcgLicenseHelper.LOGIN_FAIL), codes);

        // The same code is accepted once, and the second login with it must fail.
        assertEquals(AcgLicenseHelper.LOGIN_SUCCESS, login("code-once"));
        assertEquals(AcgLicenseHelper.LOGIN_FAIL, login("code-once"));
    }
}
