/*
 * Runs one ad request for a placement as a waterfall of price groups plus a parallel set of
 * bidding sources, then relays the chosen ad's show, click and close events to the caller.
 * requestAd fetches and groups the source list and calls requestAds, which starts the current
 * waterfall group and every bidding source; each source is routed by platform to a subclass hook
 * and handed to loadAd, which wires its results back to innerRequestListener. Results go through
 * the shared AdResultDispatcher, and a failed waterfall load advances groupIndex and may start the
 * next group. groupIndex, preLoading, the session id and the cached result bean are shared by all
 * these paths, so requestAd resets them before each new request. When a shown ad's source has
 * preload enabled, the show listeners start a background request whose success is not reported to
 * the caller.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrivio.sdk.ad.manager.AdResultDispatcher;
import com.torrivio.sdk.ad.manager.AdShowManager;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.config.OnGetAdConfigListener;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.SimulatedAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.AppNameUtils;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply the per-platform request hooks; csj, csjm, gdt and kw must be implemented, and
 * the other platforms fall back to an unsupported loader unless overridden.
 */
public abstract class BaseAdRequester extends BaseAdManager {
    protected Activity activity;
    /**
     * Used to post the request listener's success and final-failure callbacks onto the main
     * thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 已返回结果的bidding广告源数量
     */
    protected int biddingLoadedCount;

    /**
     * Source of the last successful result; isCacheValid treats null here as no cache, and each
     * show listener clears it, so an ad that has been shown stops counting as cached.
     */
    private SourceBean resultBean;

    /**
     * True while a request started by a show callback is running; it suppresses caller
     * notifications and disables the cache check. Only requestAd sets it back to false.
     */
    private boolean preLoading;
    /**
     * Index into requestGroups of the waterfall group in flight; advanced by one on each
     * non-bidding load failure and reset to 0 by requestAd and by each preload.
     */
    protected int groupIndex;
    /**
     * The group at groupIndex as last started by requestGroup.
     */
    protected LinkedList<SourceBean> currentSources;

    /**
     * Number of requests let through for a back user on this instance; it is counted in requestAd,
     * not at show time, and nothing here resets it.
     */
    private int showCount = 0;

    public BaseAdRequester(String placementId) {
        super(placementId);
    }

    /**
     * Shared by all sources of one request; it is reset and given the bidding and group counts in
     * requestAd, and its handleResult return value tells onAdLoadFail whether a usable ad is
     * already in hand.
     */
    private AdResultDispatcher resultDispatcher = new AdResultDispatcher();

    /**
     * 这个拿到的是请求返回的广告对象，可能是预加载返回的
     */
    OnInnerAdRequestListener innerRequestListener = new OnInnerAdRequestListener() {
            // Bidding results are counted so isAllRequestEnd can tell when every bidding source
            // has answered; the boolean tells the dispatcher which pool the load belongs to.
            @Override
            public void onAdLoaded(BaseSourceAdLoad load) {
                LogUtils.showLogE("testBidding","onAdLoaded: "+load);
                    if (load.getSourceBean().isBidding()) {
                        BaseAdRequester.this.biddingLoadedCount++;
                        /**
                         * 此广告已经返回，走bidding逻辑
                         */
                    resultDispatcher.handleResult(load, true,preLoading);
                    } else {
                        resultDispatcher.handleResult(load, false,preLoading);
                    }
            }

            // Records the winning source: the session ends, the receive time starts the 20-minute
            // cache window, and a non-bidding winner is stored per placement as the history best
            // that requestGroup's screening reads on the next request.
            @Override
            public void onAdResult(BaseSourceAdLoad load) {
                LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdResult ---> ");
                requestSessionId = null;
                resultBean = load.getSourceBean();
                resultElapsedTime = SystemClock.elapsedRealtime();

                if (!resultBean.isBidding()){
                    LogUtils.showLogE("TorriVioSDK","智能筛选存储 ---> "+resultBean.getPrice());
                    screenedBeans.put(resultBean.getPlacementId(),load.getSourceBean());
                }
                // A preloaded result only refreshes resultBean and the cache time; resultLoad
                // keeps pointing at the ad already on show and the caller is not told.
                if (preLoading) {
                    LogUtils.showLogD("AdRequestListener", "innerOnAdRequest onAdLoaded ---> " +load.getSourceBean().getPosId());
                } else {
                    // Both fields point at the winner so show, pause, resume and destroy act on
                    // it.
                    resultLoad = currentLoad = load;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adRequestListener != null) {
                                adRequestListener.onAdLoaded();
                            }
                        }
                    });
                }
            }

            // A null load comes from requestGroup when the groups are used up or the current one
            // is empty; it is still passed to the dispatcher so the end of the waterfall is
            // accounted for.
            @Override
            public void onAdLoadFail(BaseSourceAdLoad load, int code, String msg) {
                LogUtils.showLogE("testBidding","onAdLoadFail: "+code+"msg"+msg);
                LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdLoadFail ---> code: "
                        + code + " msg: " + msg + " isRequestEnd:" + isRequestEnd());
                if (load == null) {
                    resultDispatcher.handleResult(null, false,preLoading);
                } else if (load.getSourceBean().isBidding()){
                    //此广告已经返回，走bidding逻辑
                    BaseAdRequester.this.biddingLoadedCount++;
                    resultDispatcher.handleResult(load, true,preLoading);
                }  else {
                    // The index moves on before the dispatcher is asked, so isRequestEnd sees the
                    // updated value.
                    groupIndex++;
                    boolean canUseAdLoad = resultDispatcher.handleResult(load, false,preLoading);
                    // The next group starts only if groups remain and the dispatcher reported no
                    // usable ad; e.g. with 3 groups, a failure while groupIndex is 1 sets it to 2
                    // and group 2 is requested, while a failure at 2 sets it to 3 and stops the
                    // waterfall.
                    if (!isRequestEnd() && !canUseAdLoad) {
                        requestGroup();
                    }
                }
            }

            @Override
            public void onAdResultFail(BaseSourceAdLoad load, final int code, final String msg) {
                LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdResultFail ---> ");
                // Only the final failure reaches the caller: while waterfall groups or bidding
                // answers are still outstanding this callback does nothing.
                if (isAllRequestEnd()) {
                    requestSessionId = null;
                    LogUtils.showLogD("TorriVioSDK", "onAdResultFail:变为空 ");
                    // During preloading the session is cleared but no failure is posted, since the
                    // caller is not waiting on this request.
                    if (preLoading) return;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adRequestListener != null) {
                                adRequestListener.onAdLoadFail(code, msg);
                            }
                        }
                    });
                }
            }
        };


    /**
     * 这个拿到的是敞亮出来的广告对象，可能是预加载返回的
     */
    OnAdEventListener adEventListener = new OnAdEventListener() {

        // Fires for the ad in resultLoad: records the show in config, clears the cached bean,
        // forwards the event, and starts a preload when the source asks for one.
        @Override
        public void onAdShow() {

            if (resultLoad == null) return;
            ConfigOperation.saveAdShowInfo(resultLoad.getSourceBean());

            SourceBean sourceBean=resultLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK","preLoad next ad =============> isPreload: "+sourceBean.isPreload());
            //清除缓存
            resultBean=null;

            if (externalAdListener != null) {
                externalAdListener.onAdShow();
            }

            //此广告位是banner类型不需要走预加载的逻辑
            if (TextUtils.equals(sourceBean.getStyle(),"banner")){
                // Banner-style sources never start a preload from this listener.
                return;
            }
            //发起预加载
            if (sourceBean.isPreload()){
                // The preload restarts the waterfall from the first group; with preLoading set,
                // isCacheValid returns false, so every source gets a real request rather than a
                // simulated one.
                preLoading=true;
                groupIndex=0;
                requestAds();
            }
        }

        @Override
        public void onAdClick() {
            if (externalAdListener != null) {
                externalAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (externalAdListener != null) {
                externalAdListener.onAdClose();
            }
        }

        @Override
        public void onRenderSuccess(View view) {
            if (externalAdListener != null) {
                externalAdListener.onRenderSuccess(view);
            }
        }

        @Override
        public void onRenderFail(int code, String msg) {
            if (externalAdListener != null) {
                externalAdListener.onRenderFail(code, msg);
            }
        }

        @Override
        public void onAdShowLoaded() {

        }

        @Override
        public void onAdShowLoadFail(int code, String msg) {

        }
    };

    /**
     * Same show handling as adEventListener for splash ads, but without the banner check, so a
     * splash show starts a preload whenever its source has preload enabled; the other events are
     * only forwarded to externalSplashListener when it is set.
     */
    OnSplashAdEventListener splashEventListener = new OnSplashAdEventListener() {
        @Override
        public void onAdShow() {
            if (resultLoad == null) return;
            ConfigOperation.saveAdShowInfo(resultLoad.getSourceBean());
            SourceBean sourceBean=resultLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK","preLoad next ad =============> isPreload: "+sourceBean.isPreload());
            //清除缓存
            resultBean=null;
            if (externalSplashListener != null) {
                externalSplashListener.onAdShow();
            }

            //发起预加载
            if (sourceBean.isPreload()){
                preLoading=true;
                groupIndex=0;
                requestAds();
            }
        }

        @Override
        public void onAdClick() {
            if (externalSplashListener != null) {
                externalSplashListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (externalSplashListener != null) {
                externalSplashListener.onAdClose();
            }
        }

        @Override
        public void onAdTimeOver() {
            if (externalSplashListener != null) {
                externalSplashListener.onAdTimeOver();
            }
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
            if (externalSplashListener != null) {
                externalSplashListener.onAdTick(millisUntilFinished);
            }
        }

        @Override
        public void onZoomOut(View customView) {
            if (externalSplashListener != null) {
                externalSplashListener.onZoomOut(customView);
            }
        }

        @Override
        public void onZoomOutPlayFinish(View customView) {
            if (externalSplashListener != null) {
                externalSplashListener.onZoomOutPlayFinish(customView);
            }
        }

        @Override
        public void onAdShowLoaded() {

        }

        @Override
        public void onAdShowLoadFail(int code, String msg) {

        }
    };

    /**
     * Video counterpart of the show handling above; reward, completion, skip and error events are
     * only forwarded to externalVideoListener when it is set.
     */
    OnVideoAdListener videoEventListener = new OnVideoAdListener() {
        @Override
        public void onAdShow() {
            if (resultLoad == null) return;
            ConfigOperation.saveAdShowInfo(resultLoad.getSourceBean());
            SourceBean sourceBean=resultLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK","preLoad next ad =============> isPreload: "+sourceBean.isPreload());
            //清除缓存
            resultBean=null;
            if (externalVideoListener != null) {
                externalVideoListener.onAdShow();
            }

            //发起预加载
            if (sourceBean.isPreload()){
                preLoading=true;
                groupIndex=0;
                requestAds();
            }
        }

        @Override
        public void onAdShowLoaded() {
            Log.d("请求sessionId", "onAdShowLoaded: "+resultLoad.getSourceBean().getReqadsess());
        }

        @Override
        public void onAdShowLoadFail(int code, String msg) {

        }

        @Override
        public void onRewardVerify(boolean rewardVerify, String errorMsg) {
            if (externalVideoListener != null) {
                externalVideoListener.onRewardVerify(rewardVerify, errorMsg);
            }
        }

        @Override
        public void onAdClose() {
            if (externalVideoListener != null) {
                externalVideoListener.onAdClose();
            }
        }

        @Override
        public void onAdClick() {
            if (externalVideoListener != null) {
                externalVideoListener.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (externalVideoListener != null) {
                externalVideoListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            if (externalVideoListener != null) {
                externalVideoListener.onVideoError();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (externalVideoListener != null) {
                externalVideoListener.onSkippedVideo();
            }
        }
    };

    /**
     * Stamps the source with this placement and picks the loader hook by platform name; a switch
     * on a null String throws NullPointerException, so the platform must be set.
     */
    private void requestBySource(SourceBean sourceBean) {
        LogUtils.LogD("TorriVioSDK", "requestAd---> " + sourceBean + ", groupIndex: " + groupIndex);
        sourceBean.setPriority(sourceBean.getPriority());
        sourceBean.setPlacementId(placementId);
        String platform = sourceBean.getPlatform();
        switch (platform) {
            case "csj":
                requestCsj(sourceBean);
                break;
            case "csjm":
                requestCsjm(sourceBean);
                break;
            case "gdt":
                requestGdt(sourceBean);
                break;
            case "kw":
                requestKw(sourceBean);
                break;
            case "huawei":
                // Optional platforms are used only when the matching ConfigOperation support flag
                // is on; otherwise the source is treated as unsupported.
                if (ConfigOperation.isSupportHuawei) {
                    requestHuawei(sourceBean);
                } else {
                    requestUnsupported(sourceBean);
                }
                break;
            case "tanx":
                if (ConfigOperation.isSupportTanx) {
                    requestTanx(sourceBean);
                } else {
                    requestUnsupported(sourceBean);
                }
                break;
            case "uc":
                if (ConfigOperation.isSupportUc) {
                    requestUc(sourceBean);
                } else {
                    requestUnsupported(sourceBean);
                }
                break;
            case "vivo":
                if (ConfigOperation.isSupportVivo) {
                    requestVivo(sourceBean);
                } else {
                    requestUnsupported(sourceBean);
                }
                break;
            case "baidu":
                if (ConfigOperation.isSupportBaidu) {
                    requestBaidu(sourceBean);
                } else {
                    requestUnsupported(sourceBean);
                }
                break;
            case "topon":
                if (ConfigOperation.isSupportTopOn) {
                    requestTopOn(sourceBean);
                } else {
                    requestUnsupported(sourceBean);
                }
                break;
            // Unknown platform names also go to requestUnsupported.
            default:
                requestUnsupported(sourceBean);
                break;
        }
    }

    /**
     * Each hook is expected to end in loadAd, which is what connects a loader's results to
     * innerRequestListener.
     */
    protected abstract void requestKw(SourceBean sourceBean);

    protected abstract void requestCsj(SourceBean sourceBean);

    protected abstract void requestGdt(SourceBean sourceBean);

    protected abstract void requestCsjm(SourceBean sourceBean);

    /**
     * The optional platforms are unsupported by default. Subclasses override the ones they handle.
     */
    protected void requestHuawei(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestTanx(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestUc(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestVivo(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestBaidu(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestTopOn(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    /**
     * Resets the show manager of the current AdSetting before a new request; does nothing when
     * either is null.
     */
    private void releaseShowManager() {
        AdSetting adSetting = this.adSetting;
        if (adSetting != null) {
            AdShowManager adShowManager = adSetting.getAdShowManager();
            if (adShowManager != null) {
                adShowManager.reset();
            }
        }
    }

    /**
     * Unsupported sources still go through loadAd, so they are wired to innerRequestListener like
     * any other source.
     */
    private void requestUnsupported(SourceBean sourceBean) {
        LogUtils.showLogE("TorriVioSDK", " 不支持的广告平台=====> " + sourceBean.getPlatform());
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    /**
     * 模拟请求
     */
    private void requestSimulated(SourceBean sourceBean){
        // Used for sources passed over because a cached ad matched another source; it still goes
        // through loadAd with the session and timestamp already stamped by the caller.
        sourceBean.setPlacementId(placementId);
        LogUtils.showLogE("TorriVioSDK", "模拟请求失败=====> " + sourceBean.getPlatform());
        BaseSourceAdLoad baseSourceAdLoad = new SimulatedAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    private boolean isRequestEnd() {
        Log.d("isRequestEnd", "isRequestEnd: " + requestGroups.size());
        if (requestGroups == null || requestGroups.isEmpty()) return true;
        // The waterfall is over when there are no groups or groupIndex has passed the last one;
        // e.g. with 3 groups it ends once groupIndex reaches 3.
        return groupIndex > requestGroups.size() - 1;
    }


    /**
     * Starts every source of the group at groupIndex together. Returns at once when the activity
     * is gone, so destroy stops further groups.
     */
    private void requestGroup() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        /**
         * 此处进行智能筛选
         */
        if (groupIndex==0 && sourceGroups.size()>0 && sourceGroups.get(0).get(0).isOpenTrusteeship() ){
            /**
             * 查询当前广告位历史最优广告
             */
            SourceBean historyBest=screenedBeans.get(sourceGroups.get(0).get(0).getPlacementId());
            // Smart screening runs only when starting from group 0 and the first source of the
            // first group has trusteeship on; it rebuilds requestGroups from sourceGroups so the
            // request can skip leading groups.
            LogUtils.LogE("TorriVioSDK","智能筛选开始");
            Log.e("智能筛选","智能筛选开始");
            /**
             * 获取计算参数
             */
            double price= sourceGroups.get(0).get(0).getInitialPricePosition();  									//当前参考价格  初始化默认值起始层级
            if (historyBest!=null){
                price=historyBest.getPrice();
            }
            // Number of groups to step back up from the matched group; applied only when history
            // exists.
            int layer= sourceGroups.get(0).get(0).getNextReqUpStep();											//当前配置的向上赚几层
            LogUtils.LogE("TorriVioSDK","智能筛选参考价格---->: "+price+"   筛选层级"+layer);
            Log.e("智能筛选","智能筛选参考价格---->: "+price+"   筛选层级"+layer);
            /**
             * 循环判断进行筛选
             */
            double tmpPrice=0;
            int grupLayerPosition=0;

            // Finds the first non-empty group whose last source is priced at or below the
            // reference; if none is, the position stays 0.
            for (int index=0;index<sourceGroups.size();index++){
                LinkedList<SourceBean>  tmpSourceBeans=sourceGroups.get(index);
                if (tmpSourceBeans==null ||tmpSourceBeans.isEmpty()) continue ;
                tmpPrice= tmpSourceBeans.get(tmpSourceBeans.size()-1).getPrice();
                if (price >=tmpPrice){
                    /**
                     * 本组价格最低最后一层 小于参考价格  筛选层级是从当前组位置向上推算几层
                     */
                    grupLayerPosition=index;
                    break;
                }
            }

            if (historyBest!=null){
                /**
                 * 有历史数据时 起始位置向上推算配置的层级
                 */
                grupLayerPosition=grupLayerPosition-layer;
            }

            LogUtils.LogE("TorriVioSDK","智能筛选起始请求起始位置---->: "+grupLayerPosition);

            /**
             * 重新调整筛选后的广告组
             */
            requestGroups.clear();
            // Worked example: last prices per group of 10, 8, 5 and 3 and a history price of 6
            // give position 2; with 1 step up it becomes 1, so groups 1 to 3 are requested. With 3
            // steps it becomes -1 and, like a position of 0, all groups are kept.
            if (grupLayerPosition>0){
                /**
                 * 如果筛选后的层级大于0 代表能找到可请求的组
                 */
                for (int tmpIndext=grupLayerPosition;tmpIndext<sourceGroups.size();tmpIndext++){
                    LinkedList<SourceBean> tmpSourceBeans=sourceGroups.get(tmpIndext);
                    requestGroups.add(tmpSourceBeans);
                }
            }else {
                /**
                 *未找到可请求的组
                 */
                requestGroups.addAll(sourceGroups);
            }
            // The dispatcher's group count follows the screened list, replacing the value set in
            // requestAd.
            resultDispatcher.setGroupCount(this.requestGroups.size());
            LogUtils.LogE("TorriVioSDK","智能筛选结束 筛选结果起始价格 ： "+this.requestGroups.get(0).get(0).getPrice());
        }

        // Past the last group the end is reported through innerRequestListener with a null load,
        // which hands a null result to the dispatcher.
        if (isRequestEnd()) {
            LogUtils.LogD("TorriVioSDK", "requestAd end --->  groupIndex: " + groupIndex + " isPreLoadAd: " + preLoading);
            if (innerRequestListener != null) {
                innerRequestListener.onAdLoadFail(null, -1, "所有广告请求失败");
            }
            return;
        }

        currentSources = requestGroups.get(groupIndex);
        // An empty group is reported the same way with a null load and does not advance
        // groupIndex.
        if (currentSources == null || currentSources.isEmpty()) {
            LogUtils.showLogE("TorriVioSDK", "requestAd---> ad sourceList is empty "+" isPreLoadAd: " + preLoading);
            if (innerRequestListener != null) innerRequestListener.onAdLoadFail(null, -1, "请求广告失败");
            return;
        }
        LogUtils.showLogE("TorriVioSDK", "realRequestAd ========> groupIndex: " + groupIndex + " 当前分组的广告源数量: " + currentSources.size());

        //看缓存池中是否有命中缓存,如果有,则直接使用
        boolean isAdReady= isCacheValid();
        // When a fresh cached ad exists, only the source with the cached position id gets a real
        // request and the others get simulated ones. Sources already holding a session id keep it
        // in that case; otherwise each is stamped with the current session.
        for (int j = 0; j < currentSources.size(); j++) {
            SourceBean sourceBean = currentSources.get(j);
            Log.d("testSession", "isAdReady: "+isAdReady+"  "+sourceBean.getReqadsess());
            /**
             * 处理会话session标识
             */
            if (!isAdReady || sourceBean.getReqadsess()==null){
                sourceBean.setReqadsess(requestSessionId);
            }
            sourceBean.setReqAdTs(requestTime);
            if (isAdReady && !(resultBean.getPosId()).equals(sourceBean.getPosId())) {
                /**
                 * 命中广告缓存时 对其他广告源发起模拟请求
                 */
                requestSimulated(sourceBean);
            }else {
                requestBySource(sourceBean);
            }
        }
    }

    /**
     * requestSessionId
     * 本次请求session 标记
     */
    private String requestSessionId;
    /**
     * Wall-clock time set in requestAd and copied onto every source as its request timestamp.
     */
    private long requestTime;
    /**
     * Reuses the open session id or creates one; requestGroup runs first and the bidding sources
     * start right after, so both pools run at the same time.
     */
    private void requestAds() {
        if (requestSessionId==null){
            requestSessionId= AppNameUtils.createSessionId();
        }
        requestGroup();
        requestBiddingAds();
    }
    //请求bidding广告源
    private void requestBiddingAds() {
        // Starts every bidding source at once, with the same activity, cache and session rules as
        // a waterfall group.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        //看缓存池中是否有命中缓存,如果有,则直接使用
        boolean isAdReady= isCacheValid();
        for (int i = 0; i < biddingAds.size(); i++) {
            SourceBean sourceBean = biddingAds.get(i);
            if (!isAdReady || sourceBean.getReqadsess()==null){
                sourceBean.setReqadsess(requestSessionId);
            }
            sourceBean.setReqAdTs(requestTime);
            if (isAdReady && !(resultBean.getPosId()).equals(sourceBean.getPosId())) {
                /**
                 * 命中广告缓存时 对其他广告源发起模拟请求
                 */
                requestSimulated(sourceBean);
            } else {
                requestBySource(sourceBean);
            }
        }
    }

    /**
     * pause and resume only reach the current result loader; nothing happens before a result
     * exists.
     */
    @Override
    public  void resume(){
        if (resultLoad!=null){
            resultLoad.resume();
        }
    }
    @Override
    public  void pause(){
        if (resultLoad!=null){
            resultLoad.pause();
        }
    }


    /**
     * bidding模式
     */
    private boolean isAllRequestEnd() {
        // Bidding-mode end check: both the waterfall and all bidding answers must be done. E.g. 2
        // groups and 3 bidding sources end once groupIndex is 2 or more and biddingLoadedCount is
        // 3 or more; with no groups, only the bidding count matters, and with neither it ends at
        // once.
        Log.d("isRequestEnd", "isRequestEnd: " + requestGroups.size());
        if (requestGroups == null || requestGroups.isEmpty()) {
            if (biddingAds.size() == 0) {
                return true;
            }
        }
        return groupIndex > requestGroups.size() - 1 && biddingLoadedCount > biddingAds.size() - 1;
    }


    /**
     * Common end point for every source: gives the loader its source and settings, attaches
     * innerRequestListener, then starts the load on the current activity. A null loader is
     * ignored.
     */
    protected void loadAd(BaseSourceAdLoad sourceAdLoad, SourceBean sourceBean) {
        if (sourceAdLoad == null) return;
        sourceAdLoad.setSourceBean(sourceBean);
        sourceAdLoad.setAdSetting(adSetting);
        sourceAdLoad.setOnInnerAdRequestListener(innerRequestListener);
        sourceAdLoad.requestAd(activity);
    }


    /**
     * Entry point for a new request: resets the dispatcher, session, preload flag, group index and
     * bidding count, stores the caller's listener and activity, and resets the show manager before
     * fetching this placement's source list.
     */
    @Override
    public void requestAd(Activity activity, final OnAdRequestListener externalListener) {
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", "requestAd activity is null");
            return;
        }

        resultDispatcher.reset();
        /**
         *清除请求session
         */
        requestSessionId=null;
        preLoading=false;
        groupIndex=0;
        biddingLoadedCount=0;
        adRequestListener=externalListener;
        BaseAdRequester.this.activity = activity;
        releaseShowManager();

        ConfigOperation.getSourceList(placementId, new OnGetAdConfigListener() {

            @Override
            public void onGetAdConfig(List<SourceBean> sourceBeans) {

                // Unlike later results, this failure and the show-limit failure below are not
                // posted through mainHandler.
                if (sourceBeans == null || sourceBeans.isEmpty()) {
                    if (adRequestListener != null) {
                        adRequestListener.onAdLoadFail(-1, "未获取到广告源========> placementId: " + placementId);
                    }
                    return;
                }

                // The back-user flag and the maximum count are read from the first source only.
                boolean bkUser = sourceBeans.get(0).isCheckBackUser();
                int maxCount = sourceBeans.get(0).getMaxShow();
                Log.d("TorriVioSDK", "checkBackUser: " + bkUser + " MaxShow:" + maxCount+"  PlacementId:"+placementId);


                if (bkUser){
                    // Requests pass while showCount is at most maxCount, so a maxCount of 2 allows
                    // three requests and the fourth fails with -1001.
                    if (showCount>maxCount) {
                        Log.d("TorriVioSDK", "requestAd: 超过审核人员广告最大展示次数");
                        if (adRequestListener != null) {
                            adRequestListener.onAdLoadFail(-1001, "超过审核人员广告最大展示次数");
                        }
                        return;
                    }
                    showCount++;
                }
                /**
                 * 分组并进行广告追踪队列构建
                 */
                groupSourceList(sourceBeans);
                LogUtils.showLogD("TorriVioSDK", "requestAd with group size: " + sourceGroups.size()+" bingingAdList： "+biddingAds.size());
                // Taken after grouping; every source started by this request carries it.
                requestTime =System.currentTimeMillis();
                // With groupIndex and biddingLoadedCount just reset to 0, this is true only when
                // there are no groups and no bidding sources.
                if (isAllRequestEnd()) {
                    LogUtils.showLogE("TorriVioSDK", "requestAd ---> end");
                    if (preLoading) return;
                    //请求全部结束，但是未返回广告，所有广告请求失败
                    if (adRequestListener != null) {
                        adRequestListener.onAdLoadFail(-1, "请求广告失败");
                    }
                } else {
                    //并发请求所有源
                    //设置当前的广告请求链路总数
                    resultDispatcher.setRequestCount(biddingAds.size(),requestGroups.size());
                    requestAds();
                }
            }
        });
    }

    /**
     * Clearing activity makes requestGroup and requestBiddingAds return early, so no further
     * groups or preloads start; the current loader is then destroyed.
     */
    @Override
    public void destroy() {
        activity = null;
        if (resultLoad != null) {
            resultLoad.destroy();
        }
    }

    /**
     * 广告返回时刻；
     * 广告位缓存有效性判断
     */
    private long resultElapsedTime=0l;
    /**
     * 20 minutes, that is 1,200,000 ms of elapsedRealtime.
     */
    private static final long CACHE_AD_MAX_TIME=20*60*1000;
    /**
     * A cached result is valid only outside preloading, while resultBean is set and no more than
     * 20 minutes have passed since onAdResult; e.g. a result received at 100,000 ms stays valid
     * until elapsedRealtime passes 1,300,000 ms.
     */
    public boolean isCacheValid() {
        /**
         * 预加载返回广告不进行缓存
         */
        if (preLoading) return false;

        /**
         *广告有效时间从广告返回时开始计算
         */
        if (  SystemClock.elapsedRealtime()-resultElapsedTime>CACHE_AD_MAX_TIME || resultBean==null ){
            LogUtils.showLogE("TorriVioSDK","load time more than CACHE_AD_MAX_TIME: "+CACHE_AD_MAX_TIME);
            return false;
        }
        return true;
    }
}
