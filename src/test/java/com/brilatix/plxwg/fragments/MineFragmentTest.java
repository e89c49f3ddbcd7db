/*
 * Checks the account actions of the Mine page for a user logged in through WeChat. Before each
 * test the app and its SDK start and a WeChat package is installed. A WeChat login is then
 * requested and answered with consent, and the page is added to a bare activity once the login
 * holds. One test deletes the account after a confirm dialog and the other logs out. Both expect
 * the login to end and the header to show 未登录.
 */
package com.brilatix.plxwg.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.acg.license.AcgLicenseHelper;
import com.brilatix.plxwg.Loop;
import com.brilatix.plxwg.R;
import com.brilatix.plxwg.tools.AcgHelperUtil;
import com.brilatix.plxwg.wxapi.WeChatApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MineFragment mine;

    @Before
    public void loggedIn() throws Exception {
        WeChatApp.startApp();
        WeChatApp.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The login tool gets the activity before loginByWX sends its request.
        AcgHelperUtil.INSTANCE.initLoginTool(activity);
        // The callback is left empty; the outcome is read from isLogin after WeChatApp.open has
        // answered the request.
        AcgLicenseHelper.getSingleInstance().loginByWX((code, msg) -> { });
        WeChatApp.open();
        // Waits until the login holds, so the page is created with a logged-in user.
        WeChatApp.await(() -> AcgLicenseHelper.getSingleInstance().isLogin());

        mine = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    }

    /** Runs the setting item as its tap does (the grid may lay out only its first rows on this small screen). */
    private void tapSetting(String name) {
        // The condition is never true, so this call only waits out its 100 ms before the adapter
        // data is read.
        Loop.until(() -> false, 100);
        // Settings are matched by name and their block is run directly, which is what a tap runs;
        // an unknown name fails the test.
        for (MineFragment.Setting setting : mine.getSettingAdapter().getData()) {
            if (setting.getName().equals(name)) {
                setting.getBlock().invoke();
                return;
            }
        }
        throw new AssertionError("no setting " + name);
    }

    private String userName() {
        return ((TextView) mine.requireView().findViewById(R.id.actvUserName)).getText().toString();
    }

    @Test
    public void headerShowsTheUserAndDeletingTheAccountAsksFirst() {
        // The header must move off 未登录 once the user's details load.
        assertTrue(Loop.until(() -> !"未登录".equals(userName()), 10000));

        tapSetting("注销登录");
        Loop.until(() -> mine.getChildFragmentManager().findFragmentByTag("CONFIRM_DIALOG") != null, 2000);
        DialogFragment confirm = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("CONFIRM_DIALOG");
        // The confirm dialog must show the account-deletion question before it is confirmed.
        assertEquals("是否确认注销账号？", ((TextView) confirm.requireView().findViewById(R.id.tvTips)).getText().toString());
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();

        // String.valueOf turns a missing toast into "null", so the comparison never has to handle
        // a null.
        assertTrue(Loop.until(() -> "注销成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertFalse(AcgLicenseHelper.getSingleInstance().isLogin());
        assertEquals("未登录", userName());
    }

    @Test
    public void loggingOutEndsTheSession() {
        assertTrue(Loop.until(() -> !"未登录".equals(userName()), 10000));

        tapSetting("退出登录");

        assertTrue(Loop.until(() -> "退出登录成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertFalse(AcgLicenseHelper.getSingleInstance().isLogin());
        assertEquals("未登录", userName());
    }
}
