package com.torrivio.sdk.ad.manager;

import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides a request from its source loads. The waterfall's first loaded source wins over later
 * groups; once every bidding source has answered, the highest bid wins when it beats the
 * waterfall winner's price (bids are in cents, config prices in yuan). Bidding losers are told
 * so. The decision goes to the loads' requester as onAdResult, or onAdResultFail when the
 * waterfall is used up and no bid came.
 */
public class AdResultDispatcher {
    private int biddingCount;
    private int groupCount;
    private int biddingAnswered;
    private int groupsFailed;
    private boolean waterfallEnded;
    private boolean decided;
    private boolean preloadRound;
    private BaseSourceAdLoad waterfallWinner;
    private BaseSourceAdLoad lastLoad;
    private final List<BaseSourceAdLoad> biddingLoaded = new ArrayList<>();

    public void reset() {
        clear();
        preloadRound = false;
    }

    private void clear() {
        biddingAnswered = 0;
        groupsFailed = 0;
        waterfallEnded = false;
        decided = false;
        waterfallWinner = null;
        lastLoad = null;
        biddingLoaded.clear();
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setRequestCount(int biddingCount, int groupCount) {
        this.biddingCount = biddingCount;
        this.groupCount = groupCount;
    }

    /**
     * Takes one load's answer (null: no waterfall group is left). Returns true when the request
     * needs no further waterfall group: it is decided or a waterfall source has loaded.
     */
    public boolean handleResult(BaseSourceAdLoad load, boolean isBidding, boolean preLoading) {
        // A preload after a show runs the same sources again without a reset.
        if (decided && preLoading && !preloadRound) {
            clear();
            preloadRound = true;
        }
        if (decided) return true;
        if (load == null) {
            waterfallEnded = true;
        } else {
            lastLoad = load;
            if (isBidding) {
                biddingAnswered++;
                if (load.isAdLoaded()) biddingLoaded.add(load);
            } else if (load.isAdLoaded()) {
                if (waterfallWinner == null) waterfallWinner = load;
            } else if (++groupsFailed >= groupCount) {
                waterfallEnded = true;
            }
        }
        if (biddingAnswered < biddingCount) return waterfallWinner != null;
        if (waterfallWinner == null && !waterfallEnded) return false;

        BaseSourceAdLoad winner = waterfallWinner;
        for (BaseSourceAdLoad bid : biddingLoaded) {
            float winnerPrice = winner == null ? -1 : winner.getSourceBean().isBidding()
                    ? winner.getBingPrice() : (float) (winner.getSourceBean().getPrice() * 100);
            if (bid.getBingPrice() > winnerPrice) winner = bid;
        }
        decided = true;
        for (BaseSourceAdLoad bid : biddingLoaded) {
            if (bid != winner) bid.biddingFail(1, winner.getSourceBean().getPosId());
        }
        if (lastLoad == null) return true;
        OnInnerAdRequestListener listener = lastLoad.getOnInnerAdRequestListener();
        LogUtils.showLogD("TorriVioSDK", "AdResultDispatcher winner ---> " + (winner == null ? null : winner.getSourceBean()));
        if (winner != null) {
            listener.onAdResult(winner);
        } else {
            listener.onAdResultFail(lastLoad, -1, "请求广告失败");
        }
        return true;
    }
}
