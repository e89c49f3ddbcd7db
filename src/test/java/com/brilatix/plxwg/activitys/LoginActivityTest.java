/*
 * Checks that WeChat login on the login page is refused until the agreement box is ticked, and
 * that it then completes through WeChatApp, closes the page and leaves AcgLicenseHelper logged in.
 * WeChatApp.startApp runs before the test; install, the click, open and await follow in that order
 * inside it.
 */
package com.brilatix.plxwg.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import java.time.Duration;
import com.acg.license.AcgLicenseHelper;
import com.brilatix.plxwg.R;
import com.brilatix.plxwg.wxapi.WeChatApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void start() throws Exception {
        WeChatApp.startApp();
    }

    @Test
    public void agreementFirstThenWeChatLoginLogsIn() throws Exception {
        WeChatApp.install();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page.findViewById(R.id.flWxLogin).performClick();
        // The first click comes before the box is ticked, so it only shows the agreement toast.
        assertEquals("请先同意下方隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((CheckBox) page.findViewById(R.id.checkboxAgreement)).setChecked(true);
        // The 600 ms pass both in real time and on the main looper. The second click therefore
        // lands outside the 500 ms window that the first click opened.
        Thread.sleep(600); // the button takes one click per 500 ms
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(R.id.flWxLogin).performClick();
        WeChatApp.open();
        // Blocks until the page reports finishing, so the assertions below see the finished login.
        WeChatApp.await(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AcgLicenseHelper.getSingleInstance().isLogin());
    }
}
