/*
 * Starts the app the way a user does, through the splash screen with consent already stored and
 * then the MainActivity it launches. It tests the tab host, the demand ball, tab-switch ads with
 * the placement's promotion, and the exit dialog. startFromSplash runs before each test, and
 * forget wipes MMKV afterwards so that the stored consent cannot leak into other tests.
 * mainFragment() reaches the current MainFragment through the nav host's primary navigation
 * fragment.
 */
package com.brilatix.plxwg.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.brilatix.plxwg.Loop;
import com.brilatix.plxwg.R;
import com.brilatix.plxwg.fragments.MainFragment;
import com.brilatix.plxwg.fragments.MineFragment;
import com.brilatix.plxwg.modules.dubbing_synthesis.AudioHomeFragment;
import com.brilatix.plxwg.modules.video_customize.AEHomeFragment;
import com.common.lib.utils.MMKVPreferencesUtils;
import com.torrivio.sdk.AdTests;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application's shadow records the intents that activities start, which is how the splash
     * screen's launch of the main screen is caught.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private MainActivity main;

    @Before
    public void startFromSplash() throws Exception {
        StandInServer.start();
        app.grantPermissions(Manifest.permission.INTERNET);
        // With consent already stored, the splash screen skips its dialog and goes straight on.
        MMKVPreferencesUtils.INSTANCE.putBoolean("agreedPrivacy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // kept in the one-element array; the wait lasts up to 15 s.
        assertTrue(Loop.until(() -> (next[0] = app.getNextStartedActivity()) != null, 15000));
        // Building the main screen from the captured intent hands it whatever extras the splash
        // screen put in.
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // A plain 300 ms real-time wait that lets the main screen's asynchronous setup settle
        // before the tests look at it.
        Loop.until(() -> false, 300);
    }

    @After
    public void forget() {
        MMKVPreferencesUtils.INSTANCE.clearAll();
    }

    private MainFragment mainFragment() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment is the destination currently shown; the cast throws if
        // that is not MainFragment.
        return (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void mainScreenHostsTheThreeTabs() {
        MainFragment home = mainFragment();
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        // The three pages are at positions 0 to 2, and btnMine later selects the last one,
        // position 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof AudioHomeFragment);
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1) instanceof AEHomeFragment);
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2) instanceof MineFragment);

        home.requireView().findViewById(R.id.btnMine).performClick();
        assertEquals(2, pager.getCurrentItem());
        // the demand ball is on in the stand-in's config and opens the demand page
        View ball = main.findViewById(R.id.mvDemand);
        assertEquals(View.VISIBLE, ball.getVisibility());
        ball.performClick();
        // Only the target class of the intent the ball started is checked, not its extras.
        assertEquals(DemandCollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTabSwitchInTheAdsIntervalShowsThePromotionOnceADay() {
        View home = mainFragment().requireView();
        home.findViewById(R.id.btnPhone).performClick();
        // findText searches the whole content view tree, so the tab ad is found wherever the SDK
        // places it.
        assertTrue(Loop.until(() -> AdTests.findText(main.findViewById(android.R.id.content), "广告 887100004") != null, 10000));
        // the tab ad's source is in its 60 s interval: the placement's promotion fills in
        home.findViewById(R.id.btnMine).performClick();
        assertTrue(Loop.until(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertEquals("视频剪辑大师", ((TextView) promotion.findViewById(R.id.tv_title)).getText().toString());
        // its daily limit keeps it from the next switch
        home.findViewById(R.id.btnIndex).performClick();
        // Waits 1.5 s, and then assertSame shows that no newer dialog has become the latest.
        Loop.until(() -> false, 1500);
        assertSame(promotion, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        // Going through the dispatcher runs the back callbacks that fragments registered, and the
        // exit dialog comes from one of these.
        main.getOnBackPressedDispatcher().onBackPressed();
        Loop.until(() -> false, 100);
        // The dialog is looked up by its tag in MainFragment's child manager, because that is
        // where it is added.
        DialogFragment dialog = (DialogFragment) mainFragment().getChildFragmentManager().findFragmentByTag("退出弹窗");
        assertNotNull(dialog);
        assertEquals("确认要退出APP吗？", ((TextView) dialog.requireView().findViewById(R.id.tvTips)).getText().toString());

        dialog.requireView().findViewById(R.id.tvCancel).performClick();
        Loop.until(() -> false, 100);
        // Cancel removes the dialog fragment but leaves the activity running.
        assertFalse(dialog.isAdded());
        assertFalse(main.isFinishing());
    }
}
