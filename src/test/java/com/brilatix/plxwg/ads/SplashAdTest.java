/*
 * Tests the splash flows of SplashManager and SplashAdHelper and the fallback of the SDK's splash
 * ad. setUp attaches two containers and a skip label to the content view. SplashManager's go-on
 * callback sets wentOn, so each test can check that the app moves on only at the expected moment.
 * Time on the ads' clocks is advanced with the main looper's idleFor.
 */
package com.brilatix.plxwg.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrivio.sdk.AdTests;
import com.torrivio.sdk.TorriVioService;
import com.sdk.promotion.R;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private FragmentActivity activity;
    private FrameLayout first;
    private FrameLayout second;
    private TextView skip;
    /**
     * Set only by the go-on callback; JUnit builds a new instance for each test, so it starts out
     * false every time.
     */
    private boolean wentOn;

    @Before
    public void setUp() throws Exception {
        AdTests.startSdk();
        activity = AdTests.activity();
        ViewGroup root = activity.findViewById(android.R.id.content);
        first = new FrameLayout(activity);
        second = new FrameLayout(activity);
        skip = new TextView(activity);
        root.addView(first);
        root.addView(second);
        root.addView(skip);
    }

    @Test
    public void firstSplashAdTicksToItsEndThenTheSecondShowsAndIsSkipped() throws Exception {
        new SplashManager(activity, () -> {
            wentOn = true;
            return null;
        }, false, false, null).showSplashAd(true, first, true, second, skip);

        AdTests.waitFor(() -> AdTests.findText(first, "广告 887100001") != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s the skip label shows a countdown that begins with "跳过 ".
        assertTrue(skip.getText().toString().startsWith("跳过 "));

        // After 3 more seconds the first ad has run out: its container is hidden, the second ad
        // shows, and the app has still not moved on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ViewGroup.GONE, first.getVisibility());
        AdTests.waitFor(() -> AdTests.findText(second, "广告 7100002") != null);
        assertFalse(wentOn);

        AdTests.findText(second, "跳过").performClick();
        // Skipping the second ad is what finally calls the go-on callback.
        assertTrue(wentOn);
    }

    @Test
    public void skippingTheSplashAdGoesOn() throws Exception {
        new SplashManager(activity, () -> {
            wentOn = true;
            return null;
        }, false, false, null).showSplashAd(true, first, false, second, skip);
        AdTests.waitFor(() -> AdTests.findText(first, "广告 887100001") != null);

        // A click on the shared skip label during the first ad moves on at once.
        skip.performClick();
        assertTrue(wentOn);
    }

    @Test
    public void aSplashPlacementWithoutSourcesGoesOn() throws Exception {
        SplashAdHelper helper = new SplashAdHelper();
        // The helper is tied to the activity's lifecycle before it shows anything.
        helper.registerLifecycleObserver(activity);
        int[] finished = {0};
        helper.setOnSplashAdFinishListener(new SplashAdHelper.OnSplashAdFinishListener() {
            @Override
            public void onAdFinish() {
                finished[0]++;
            }

            @Override
            public void onAdLoAD() {
            }
        });
        DSplashAd none = TorriVioService.splashAd("no-such-placement");
        helper.showSplashAd(activity, none, first);
        // A placement with no sources calls the finish listener exactly once and puts nothing into
        // the container.
        AdTests.waitFor(() -> finished[0] == 1);
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void aFailedSplashAdShowsThePlacementsPromotionAndWithoutOneTheHostHearsOfTheFailure() throws Exception {
        List<String> calls = new ArrayList<>();
        // The proxy records the name of every listener method called on it, in call order.
        OnSplashAdEventListener host = (OnSplashAdEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnSplashAdEventListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        // the placement's only source is on a network the app lacks
        TorriVioService.splashAd("FALLBACK_SPLASH_AD_ID").showAd(activity, first, host);
        AdTests.waitFor(() -> !calls.isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The failed source is replaced by the placement's promotion dialog, whose factor text
        // must be visible.
        assertTrue(AdTests.findText(dialog.findViewById(R.id.tv_factor), "音乐盒推荐").isShown());

        dialog.findViewById(R.id.tv_skip).performClick();
        // Skipping the promotion reports onAdShow and then onAdClose to the host, and dismisses
        // the dialog.
        assertEquals(Arrays.asList("onAdShow", "onAdClose"), calls);
        assertFalse(dialog.isShowing());

        TorriVioService.splashAd("no-such-placement").showAd(activity, first, host);
        AdTests.waitFor(() -> calls.size() == 3);
        // Without any promotion, the host hears only of the failure, and that is the third
        // recorded call.
        assertEquals("onAdShowLoadFail", calls.get(2));
    }
}
