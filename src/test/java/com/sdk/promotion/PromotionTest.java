/*
 * Runs the promotion SDK against StandInServer: plans are requested by entry name and shown as a
 * dialog, as a banner inside a given container, or as a splash through PromotionShower. The show
 * helper and the banner test record callbacks in an Events list, while the splash test records
 * them through a proxy listener. Each show call turns the main looper until at least one callback
 * arrives, because plans are fetched on background threads. Show counts are kept in
 * PromotionSpUtils preferences. Tests preset them, either as the raw show_time_p1001 string or
 * through setTodayShowCount, to put a plan at its day or cold-start limit before showing it.
 */
package com.sdk.promotion;

import static android.os.Looper.getMainLooper;
import static com.sdk.promotion.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.sdk.promotion.callback.OnPromotionShowListener;
import com.sdk.promotion.util.PromotionSpUtils;
import com.torrivio.sdk.ad.dispatch.PromotionShower;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Plans from the promotion server, shown by entry within their show limits. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        PromotionHelper.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsPlanOfEntryWithItsTextAndCountsTheShow() {
        // An empty stored record leaves no shows counted, so this show becomes the first one of
        // the day.
        PromotionSpUtils.putString("show_time_p1001", "");
        Events events = show("MAIN_TAB_INTERSTITIAL_AD_ID");
        assertEquals("[show]", events.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("视频剪辑大师", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即下载", ((TextView) dialog.findViewById(R.id.tv_btn)).getText().toString());
        // A successful show increments today's count for the plan.
        assertEquals(1, PromotionSpUtils.getTodayShowCount("p1001"));

        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals("[show, close]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dayLimitStopsSecondShowAndAnotherDayDoesNotCount() {
        // A record from an earlier day, even with a count of 9, doesn't block the first show
        // today. The second show on the same day fails with -1003.
        PromotionSpUtils.putString("show_time_p1001", "2000-01-01;9");
        assertEquals("[show]", show("MAIN_TAB_INTERSTITIAL_AD_ID").toString());
        assertEquals("[fail -1003]", show("MAIN_TAB_INTERSTITIAL_AD_ID").toString());
    }

    @Test
    public void coldStartLimitCountsThisProcessOnly() {
        // Five shows stored for today still let the first launch show through, because the
        // cold-start limit counts only shows made by this process. The second show in this process
        // fails with -1003.
        PromotionSpUtils.setTodayShowCount("p1002", 5);
        assertEquals("[show]", show("launch").toString());
        assertEquals("[fail -1003]", show("launch").toString());
    }

    @Test
    public void entryWithoutPlanOrUnreachableServerFails() {
        // An entry the server has no plan for fails with -1002.
        assertEquals("[fail -1002]", show("no_such_entry").toString());
        String server = System.getProperty("app.server");
        // Nothing listens on loopback port 1, so the plan request fails with -1000. The previous
        // server property is restored in finally so later tests reach StandInServer again.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        try {
            assertEquals("[fail -1000]", show("MAIN_TAB_INTERSTITIAL_AD_ID").toString());
        } finally {
            System.setProperty("app.server", server);
        }
    }

    @Test
    public void bannerGoesIntoContainerAndClickJumps() {
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        Events events = new Events();
        // showPromotionInView places a 320 by 50 banner inside the given container instead of
        // opening a dialog.
        PromotionHelper.createPromotion().showPromotionInView(activity, "home_banner", 320, 50, container, events);
        waitFor(() -> !events.isEmpty());
        assertEquals("修图助手：一键美颜", ((TextView) container.findViewById(R.id.tv_content)).getText().toString());
        container.findViewById(R.id.rl_ad).performClick();
        assertEquals("[show, click]", events.toString());
        // Clicking the banner reports click after show and jumps through the plan, here to the
        // market page of its package.
        assertEquals("market://details?id=com.demo.photoedit", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void splashThroughAdBridgeCountsDownAndCloses() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of each listener method called on it, so every
        // OnSplashAdEventListener method is captured without writing an implementation.
        OnSplashAdEventListener ad = (OnSplashAdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnSplashAdEventListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        PromotionShower.getInstance().showPromotionSplash(activity, "back_launch", ad, () -> calls.add("showFail"));
        waitFor(() -> !calls.isEmpty());
        assertEquals("[onAdShow]", calls.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling 1.1 s of main-looper time runs the skip countdown to zero. One more second closes
        // the splash and fires onAdClose.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("跳过 0s", ((TextView) dialog.findViewById(R.id.tv_skip)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[onAdShow, onAdClose]", calls.toString());
        assertFalse(dialog.isShowing());

        // An entry with no plan reports through the separate fail callback, not the ad listener.
        PromotionShower.getInstance().showPromotionSplash(activity, "no_such_entry", ad, () -> calls.add("showFail"));
        waitFor(() -> calls.size() == 3);
        assertEquals("showFail", calls.get(2));
    }

    /**
     * Starts a show for the entry and waits for the first callback, so the returned list always
     * holds at least one event.
     */
    private Events show(String pos) {
        Events events = new Events();
        PromotionHelper.createPromotion().showPromotion(activity, pos, events);
        waitFor(() -> !events.isEmpty());
        return events;
    }

    /**
     * Records each callback as a short string so a whole sequence can be compared with one
     * toString assertion. Failures keep only their code, not the message.
     */
    private static class Events extends ArrayList<String> implements OnPromotionShowListener {
        @Override
        public void onShowFail(int code, String msg) {
            add("fail " + code);
        }

        @Override
        public void onShow() {
            add("show");
        }

        @Override
        public void onClick() {
            add("click");
        }

        @Override
        public void onClose() {
            add("close");
        }
    }
}
