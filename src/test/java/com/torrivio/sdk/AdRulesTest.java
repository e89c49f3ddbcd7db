/*
 * Tests the ad SDK's selection rules, each after starting the SDK through AdTests. ConfigOperation
 * decides from recorded shows whether a source has hit its caps or is inside its interval.
 * FullScreenAdDispatcher keeps a loaded result only for a limited time. AdResultDispatcher picks a
 * single winner from waterfall and bidding loads. AdTests also supplies the host activity and the
 * wait helper for results that arrive asynchronously. The Load subclass hands AdResultDispatcher
 * fixed outcomes, so its winner logic runs without any ad network.
 */
package com.torrivio.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.torrivio.sdk.ad.dispatch.FullScreenAdDispatcher;
import com.torrivio.sdk.ad.manager.AdResultDispatcher;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Builds a source on the shared placement "rules" with the given daily cap, hourly cap and
     * interval in seconds. With 0 for each, the p0 source below isn't skipped after a show.
     */
    private static SourceBean source(String posId, int day, int hour, int interval) {
        SourceBean bean = new SourceBean();
        bean.setPlacementId("rules");
        bean.setPosId(posId);
        bean.setExpUpDay(day);
        bean.setExpUpHour(hour);
        bean.setExpInterval(interval);
        return bean;
    }

    @Test
    public void showCapsAndIntervalsSkipASourceUntilTheyPass() throws Exception {
        AdTests.startSdk();
        SourceBean uncapped = source("p0", 0, 0, 0);
        // isAdShowNext is true when the source must be skipped. Here it is false after one show
        // because no rule is set.
        ConfigOperation.saveAdShowInfo(uncapped);
        assertFalse(ConfigOperation.isAdShowNext(uncapped));

        SourceBean hourCap = source("p1", 0, 2, 0);
        ConfigOperation.saveAdShowInfo(hourCap);
        // With an hourly cap of 2, one show leaves the source usable, and the second reaches the
        // cap so isAdShowNext turns true.
        assertFalse(ConfigOperation.isAdShowNext(hourCap));
        ConfigOperation.saveAdShowInfo(hourCap);
        assertTrue(ConfigOperation.isAdShowNext(hourCap));

        SourceBean interval = source("p2", 0, 0, 1);
        ConfigOperation.saveAdShowInfo(interval);
        assertTrue(ConfigOperation.isAdShowNext(interval));
        // A 1 s interval blocks the source right after a show. After 1.1 s of real time it is
        // usable again.
        Thread.sleep(1100);
        assertFalse(ConfigOperation.isAdShowNext(interval));
    }

    @Test
    public void aShownSourceInItsIntervalFailsTheNextRequest() throws Exception {
        AdTests.startSdk();
        FragmentActivity activity = AdTests.activity();
        List<String> results = new ArrayList<>();
        OnAdRequestListener listener = new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                results.add("loaded");
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
                results.add("fail " + code);
            }
        };
        FullScreenAdDispatcher dispatcher = new FullScreenAdDispatcher("MAIN_TAB_INTERSTITIAL_AD_ID");
        dispatcher.requestAd(activity, listener);
        AdTests.waitFor(() -> results.size() == 1);
        assertTrue(dispatcher.isCacheValid());
        // The ad is shown with no listener and closed by clicking the close text found in the
        // content view. This recorded show starts the source's interval.
        dispatcher.showAd(activity, null);
        AdTests.findText(activity.findViewById(android.R.id.content), "关闭").performClick();

        // the source waits 60 s after a show: no other source, so the request fails
        dispatcher.requestAd(activity, listener);
        AdTests.waitFor(() -> results.size() == 2);
        assertEquals("fail -1", results.get(1));
    }

    @Test
    public void aLoadedResultIsReusedForTwentyMinutes() throws Exception {
        AdTests.startSdk();
        FragmentActivity activity = AdTests.activity();
        int[] loaded = {0};
        FullScreenAdDispatcher dispatcher = new FullScreenAdDispatcher("YOUR_INTERSTITIAL_AD_ID");
        OnAdRequestListener listener = new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                loaded[0]++;
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
            }
        };
        dispatcher.requestAd(activity, listener);
        AdTests.waitFor(() -> loaded[0] == 1);
        // Idling the looper advances Robolectric's clock. The result is still valid at 19 minutes
        // and expired by 21, so its cache life lies between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertTrue(dispatcher.isCacheValid());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(dispatcher.isCacheValid());
    }

    /** A load with a set result, for the dispatcher. */
    private static class Load extends BaseSourceAdLoad<Load> {
        /**
         * Ad ids this load lost bidding rounds with, recorded by biddingFail.
         */
        final List<String> lost = new ArrayList<>();

        /**
         * The load reports its fixed outcome through the base listener while it is being
         * constructed, before handleResult ever sees it. The posId is built from price and bid, so
         * each load gets a distinct source.
         */
        Load(boolean bidding, double price, float bid, boolean loaded, OnInnerAdRequestListener requester) {
            SourceBean bean = source("pos" + price + bid, 0, 0, 0);
            bean.setBidding(bidding);
            bean.setPrice(price);
            setSourceBean(bean);
            // Bidding loads compete on bingPrice (500 against 1200 below); the waterfall load's
            // value is the bean's price of 8.
            bingPrice = bid;
            setOnInnerAdRequestListener(requester);
            if (loaded) mBaseOnAdRequestListener.onAdLoaded();
            else mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
        }

        @Override
        public void biddingFail(int reason, String adId) {
            lost.add(adId);
        }
    }

    @Test
    public void theHigherOfWaterfallAndBidsWinsOnceAllBidsAnswered() throws Exception {
        AdTests.startSdk();
        List<BaseSourceAdLoad> winners = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        OnInnerAdRequestListener requester = new OnInnerAdRequestListener() {
            public void onAdLoaded(BaseSourceAdLoad load) {
            }

            public void onAdResult(BaseSourceAdLoad load) {
                winners.add(load);
            }

            public void onAdLoadFail(BaseSourceAdLoad load, int code, String msg) {
            }

            public void onAdResultFail(BaseSourceAdLoad load, int code, String msg) {
                failures.add(msg);
            }
        };
        AdResultDispatcher dispatcher = new AdResultDispatcher();
        dispatcher.setRequestCount(2, 2);
        Load waterfall = new Load(false, 8, 0, true, requester);
        // A loaded waterfall result is held: handleResult returns true, but no winner is reported
        // while bid answers are still expected.
        assertTrue(dispatcher.handleResult(waterfall, false, false));
        assertTrue(winners.isEmpty());
        Load lowBid = new Load(true, 0, 500, true, requester);
        dispatcher.handleResult(lowBid, true, false);
        Load highBid = new Load(true, 0, 1200, true, requester);
        dispatcher.handleResult(highBid, true, false);
        // Once both bids have answered, exactly one winner is reported, the 1200 bid over the
        // waterfall's 8 and the 500 bid. The lower bid is told through biddingFail that it lost.
        assertEquals(1, winners.size());
        assertSame(highBid, winners.get(0));
        assertEquals(1, lowBid.lost.size());

        dispatcher.reset();
        dispatcher.setRequestCount(0, 2);
        // After reset with no bids expected, a failed waterfall load returns false. Only when the
        // second load fails too does a single onAdResultFail arrive.
        assertFalse(dispatcher.handleResult(new Load(false, 8, 0, false, requester), false, false));
        dispatcher.handleResult(new Load(false, 5, 0, false, requester), false, false);
        assertEquals(1, failures.size());
    }
}
