/*
 * Exercises AdTools' interstitial, reward-video and native ads, together with ADListUtils' list
 * insertion, against the ad SDK that AdTests starts before each test. Each ad is requested and
 * then awaited with AdTests.waitFor until its text appears under the activity's content view. It
 * is closed by clicking its "关闭" view. The listener calls, recorded in local lists or arrays, are
 * compared in order.
 */
package com.brilatix.plxwg.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.common.lib.ad.DefaultAdEventListener;
import com.torrivio.sdk.AdTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdToolsTest {
    private FragmentActivity activity;
    private View content;

    @Before
    public void setUp() throws Exception {
        AdTests.startSdk();
        activity = AdTests.activity();
        // The content view is the root under which findText looks for every ad and its close view.
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void interstitialFailsOverToTheNextSourceShowsAndCloses() throws Exception {
        List<String> events = new ArrayList<>();
        // the first source's network (gdt) is not in the app: the placement falls through to csj
        AdTools.INSTANCE.showInterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID", new ImVideoAdListener() {
            @Override
            public void onAdShowLoaded() {
                events.add("loaded");
            }

            @Override
            public void onVideoClose() {
                events.add("closed");
            }
        });
        AdTests.waitFor(() -> AdTests.findText(content, "广告 887100003") != null);
        // While the ad is showing, only the load callback has fired.
        assertEquals(Arrays.asList("loaded"), events);

        AdTests.findText(content, "关闭").performClick();
        // Closing fires onVideoClose after the load callback, and the ad's view is removed.
        assertEquals(Arrays.asList("loaded", "closed"), events);
        assertNull(AdTests.findText(content, "广告 887100003"));
    }

    @Test
    public void rewardVideoReportsTheRewardOnlyWhenWatchedToTheEnd() throws Exception {
        List<String> closes = new ArrayList<>();
        DefaultVideoAdListener listener = new DefaultVideoAdListener() {
            @Override
            public void onVideoClose(boolean isGetAward, String msg) {
                closes.add("award=" + isGetAward);
            }
        };
        AdTools.INSTANCE.showRewardVideoAd(activity, listener);
        AdTests.waitFor(() -> AdTests.findText(content, "广告 887100005") != null);
        // Idling the main looper for 6 s runs the video's clock to its end, so the close that
        // follows reports award=true.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        AdTests.findText(content, "关闭").performClick();
        assertEquals(Arrays.asList("award=true"), closes);

        AdTools.INSTANCE.showRewardVideoAd(activity, new DefaultVideoAdListener() {
            @Override
            public void onVideoClose(boolean isGetAward, String msg) {
                closes.add("award=" + isGetAward);
            }
        });
        AdTests.waitFor(() -> AdTests.findText(content, "广告 887100005") != null);
        // This time the ad is closed without idling the looper, so the video is cut short and the
        // close reports award=false.
        AdTests.findText(content, "关闭").performClick();
        assertEquals(Arrays.asList("award=true", "award=false"), closes);
    }

    @Test
    public void nativeAdsGoBetweenListItemsAndShowInTheirRow() throws Exception {
        ADListUtils adListUtils = new ADListUtils();
        // With an interval of 2, an ad follows every second item: a, b, ad, c.
        assertEquals(Arrays.asList("a", "b", "ad", "c"), adListUtils.listInsertionAd(2, Arrays.asList("a", "b", "c"), "ad"));
        // the count runs on into the next page
        assertEquals(Arrays.asList("d", "ad", "e", "f", "ad"), adListUtils.listInsertionAd(2, Arrays.asList("d", "e", "f"), "ad"));

        FrameLayout row = new FrameLayout(activity);
        ((FrameLayout) content).addView(row);
        boolean[] shown = {false};
        int[] done = {0};
        AdTools.INSTANCE.showNativeAd(activity, "AD_PLACEMENT_ID", row, 281f, new DefaultAdEventListener() {
            @Override
            public void onAdShow() {
                shown[0] = true;
            }

            @Override
            public void adDone() {
                done[0]++;
            }
        });
        AdTests.waitFor(() -> shown[0]);
        assertTrue(AdTests.findText(row, "广告 887100006").isShown());
        // adDone is not called while the ad is only showing.
        assertEquals(0, done[0]);

        AdTests.findText(row, "关闭").performClick();
        // Closing calls adDone exactly once and empties the row.
        assertEquals(1, done[0]);
        assertEquals(0, row.getChildCount());
    }
}
