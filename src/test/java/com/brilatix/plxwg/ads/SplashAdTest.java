package com.brilatix.plxwg.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrivio.sdk.AdTests;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.style.ad.DSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private FragmentActivity activity;
    private FrameLayout first;
    private FrameLayout second;
    private TextView skip;
    private boolean wentOn;

    @Before
    public void setUp() throws Exception {
        AdTests.startSdk();
        activity = AdTests.activity();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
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
        assertTrue(skip.getText().toString().startsWith("跳过 "));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ViewGroup.GONE, first.getVisibility());
        AdTests.waitFor(() -> AdTests.findText(second, "广告 7100002") != null);
        assertFalse(wentOn);

        AdTests.findText(second, "跳过").performClick();
        assertTrue(wentOn);
    }

    @Test
    public void skippingTheSplashAdGoesOn() throws Exception {
        new SplashManager(activity, () -> {
            wentOn = true;
            return null;
        }, false, false, null).showSplashAd(true, first, false, second, skip);
        AdTests.waitFor(() -> AdTests.findText(first, "广告 887100001") != null);

        skip.performClick();
        assertTrue(wentOn);
    }

    @Test
    public void aSplashPlacementWithoutSourcesGoesOn() throws Exception {
        SplashAdHelper helper = new SplashAdHelper();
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
        AdTests.waitFor(() -> finished[0] == 1);
        assertEquals(0, first.getChildCount());
    }
}
