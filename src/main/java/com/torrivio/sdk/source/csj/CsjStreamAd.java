/*
 * Loads one feed ad for a placement and renders it into a host container as a video view or an
 * image view. initSuccess sizes an AdSlot and requests the stream; on a non-empty result it logs
 * analytics events, replaces the renderer and notifies the request listener. showAd later stores
 * the target container and asks the renderer to bind. The renderer picks the view by the ad's
 * image mode, and registers it for click and exposure callbacks that emit analytics events and
 * notify the event listener. It also owns a pausable countdown handler that pause, resume and
 * destroy forward to, while context and container are shared between the outer class and the
 * renderer.
 */
package com.torrivio.sdk.source.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.DimenUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.LinkedList;
import java.util.List;

public class CsjStreamAd extends CsjBaseAd<CsjStreamAd> {
    /**
     * Null until the first successful load, so until then showAd, pause, resume and destroy do
     * nothing; each later load replaces it.
     */
    private FeedAdRenderer renderer;


    /**
     * Set only by showAd, and used both as the parent in bindView and as the root view passed to
     * registerViewForInteraction.
     */
    private ViewGroup container;

    /**
     * Set by requestAd and overwritten by showAd; renderImage uses it to build the ImageView and
     * the Glide request.
     */
    private Context context;

    @Override
    public void destroy() {
        // Stops only the countdown; the container and any bound view are left as they are.
        if (renderer != null) {
            renderer.cancelTimer();
        }
    }

    @Override
    public void initSuccess(Activity activity) {
        if (!isNeedRequestAd()){
            return;
        }
        // Tags the shared base event before it is copied, so the request, error, success, click
        // and exposure events built from it all carry source and style.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "roll");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // Both sizes stay 0 when there is no ad setting, which selects the full-screen branch
        // below.
        int ExpressWidth = 0;
        if (mAdSetting != null) {
            ExpressWidth = (int) mAdSetting.getAdWidth();
        }
        int ExpressHeight = 0;
        if (mAdSetting != null) {
            ExpressHeight = (int) mAdSetting.getAdHeight();
        }

        int width;
        int height;
        // Only the height chooses the branch: height 0 uses the real screen size in pixels,
        // otherwise both configured values are converted from dp with mRequestActivity, so a width
        // of 0 with a nonzero height requests a width of 0 px.
        if (ExpressHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
        } else {
            width = DimenUtils.dp2px(mRequestActivity, ExpressWidth);
            height = DimenUtils.dp2px(mRequestActivity, ExpressHeight);
        }

        // Only one ad is requested, and onFeedAdLoad uses only the first element of the result.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();


        adLoad.loadStream(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogD("TorriVioSDK", "csj loadStream onError---> code: " + code + " msg: " + msg);
                TheoneEvent errorEvent = new TheoneEvent();
                errorEvent.putAll(mBaseTheoneEvent);
                // The error event has status_error instead of status, joining code and message
                // with a comma; the empty-result path gives "-1,no ad returned".
                errorEvent.putEnum("status_error", code + "," + msg);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", errorEvent);
                OnAdRequestListener listener = mBaseOnAdRequestListener;
                if (listener != null) {
                    listener.onAdLoadFail(code, msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is reported as a load failure.
                if (ads == null || ads.isEmpty()) {
                    // Sends an empty result through onError, so it is logged, counted and reported
                    // to the listener with code -1.
                    onError(-1, "no ad returned");
                    return;
                }
                if (ads != null && !ads.isEmpty()) {
                    try {
                        // A missing map, missing key or non-string value throws and is skipped;
                        // when present, request_id is stored on the base event and so appears on
                        // every later event from this instance.
                        String requestId = (String) ads.get(0).getMediaExtraInfo().get("request_id");
                        mBaseTheoneEvent.putEnum("request_id", requestId);
                    } catch (Exception e) {
                        // request id is optional
                    }
                    TheoneEvent successEvent = new TheoneEvent();
                    successEvent.putAll(mBaseTheoneEvent);
                    successEvent.putEnum("status", "success");
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", successEvent);
                    // Cancels the old renderer's pending countdown before dropping it, so its task
                    // cannot fire for a replaced ad.
                    if (renderer != null) {
                        renderer.cancelTimer();
                    }

                    // The new ad is not shown here but only when showAd runs, so a load that
                    // finishes after showAd leaves the container untouched until showAd is called
                    // again.
                    renderer = new FeedAdRenderer(ads.get(0));
                    OnAdRequestListener listener = mBaseOnAdRequestListener;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    public void pause() {
        if (renderer != null) {
            renderer.pauseTimer();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity drops the request without telling the listener.
        if (activity==null){
            return;
        }
        context = activity;
        init(activity);
    }

    @Override
    public void resume() {
        if (renderer != null) {
            renderer.resumeTimer();
        }
    }

    /**
     * Holds the loaded ad and turns it into a view on demand; every bindView call renders again,
     * building a new view and registering the interaction listeners again.
     */
    class FeedAdRenderer {

        private TTFeedAd feedAd;

        // Timer that is paused, resumed and cancelled together with the ad.
        private CountdownHandler timer = new CountdownHandler(Looper.getMainLooper());

        public FeedAdRenderer(TTFeedAd ad) {
            this.feedAd = ad;
        }

        // renders an ad by its image mode and returns the rendered view.
        public RenderedView render(TTFeedAd ad) {
            // Any mode not listed returns null, and bindView then leaves the container emptied.
            switch (ad.getImageMode()) {
                case 15:
                case 5:
                    return renderVideo(ad);
                case 16:
                case 2:
                case 3:
                case 4:
                    return renderImage(ad);
                default:
                    return null;
            }
        }

        public RenderedView renderImage(TTFeedAd ad) {
            // load the image manually and return the view.
            final ImageView img = new ImageView(context);

            final List<TTImage> imageList = ad.getImageList();
            // Only the first image is used; an empty list or an invalid first image returns null,
            // so nothing is shown.
            if (imageList.size() == 0) {

                return null;
            }

            TTImage image = imageList.get(0);
            if (!image.isValid()) {
                // invalid image
                return null;
            }

            // Fills the parent's width with a fixed height of 1000 px; Glide loads the image
            // asynchronously after this method returns.
            img.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1000));
            Glide.with(context).load(image.getImageUrl()).into(img);

            final RenderedView renderedImage = new RenderedView(img, image.getDuration());

            List<View> clickViews = new LinkedList<>();
            clickViews.add(img);

            List<View> creativeViews = new LinkedList<>();
            creativeViews.add(img);

            // Only completion is forwarded, to mOnVideoAdListener; all other video callbacks are
            // ignored.
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    if (mOnVideoAdListener != null) {
                        mOnVideoAdListener.onVideoComplete();
                    }
                }
            });
            // The container is the interaction root and the image serves as both click view and
            // creative view; both click kinds send the same adClick event and the same onAdClick
            // call.
            ad.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdClick--->");
                    TheoneEvent clickEvent = new TheoneEvent();
                    clickEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdCreativeClick--->");
                    TheoneEvent clickEvent = new TheoneEvent();
                    clickEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdShow--->");
                    // This is the only place an exposure is reported, both as an adExposure event
                    // and through onAdShow.
                    TheoneEvent exposureEvent = new TheoneEvent();
                    exposureEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", exposureEvent);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdShow();
                    }

                }
            });

            return renderedImage;
        }

        public RenderedView renderVideo(TTFeedAd ad) {
            // The SDK supplies the video view itself, which is used as both click and creative
            // view and gets the same listener behaviour as the image path.
            View advideo = ad.getAdView();
            List<View> clickViews = new LinkedList<>();
            clickViews.add(advideo);
            List<View> creativeViews = new LinkedList<>();
            creativeViews.add(advideo);

            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    if (mOnVideoAdListener != null) {
                        mOnVideoAdListener.onVideoComplete();
                    }
                }
            });
            ad.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdClick--->");
                    TheoneEvent clickEvent = new TheoneEvent();
                    clickEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdCreativeClick--->");
                    TheoneEvent clickEvent = new TheoneEvent();
                    clickEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdShow--->");
                    TheoneEvent exposureEvent = new TheoneEvent();
                    exposureEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", exposureEvent);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdShow();
                    }

                }
            });

            return new RenderedView(advideo, ad.getVideoDuration());
        }

        public void resumeTimer() {
            timer.resume();
        }

        public void cancelTimer() {
            timer.cancel();
        }

        /**
         * Without a container there is nothing to bind, so the call does nothing.
         */
        public void bindView() {
            if (container == null) {
                return;
            }
            // Cleared before rendering, so a render that returns null leaves the container empty
            // rather than showing an earlier view.
            container.removeAllViews();
            RenderedView img = render(feedAd);
            if (img != null) {
                container.addView(img.view);
            }
        }

        public void pauseTimer() {
            timer.pause();
        }

        // The rendered ad view.
        class RenderedView {
            View view;

            public RenderedView(View view, double duration) {
                this.view = view;
            }
        }

        // A simple stoppable handler.
        class CountdownHandler extends Handler {
            private Runnable task;

            /**
             * Wall-clock time at which the posted task is due.
             */
            private long deadline;
            /**
             * Time left at the last pause; schedule resets it to 0, so it is positive only between
             * a pause and the next schedule.
             */
            private long remaining;

            CountdownHandler(Looper looper) {
                super(looper);
            }

            void schedule(Runnable task, long delayMs) {
                // Clearing remaining means resume only re-posts after a pause that follows the
                // latest schedule.
                remaining = 0;
                this.task = task;
                deadline = System.currentTimeMillis() + delayMs;
                this.postDelayed(task, delayMs);
            }

            void pause() {
                // For example, schedule with 5000 ms at time 1000 sets deadline 6000; pause at
                // 4000 stores remaining 2000 and removes the task, and resume then calls
                // schedule(task, 2000).
                remaining = deadline - System.currentTimeMillis();
                this.removeCallbacks(task);
            }

            void resume() {
                // Nothing is posted without a prior pause, or when the pause came after the
                // deadline and remaining is 0 or negative; a second resume also does nothing
                // because schedule has already reset remaining.
                if (remaining > 0) {
                    schedule(task, remaining);
                }
            }

            void cancel() {
                // With deadline 0, a later pause gives a negative remaining, so a cancelled timer
                // stays stopped through pause and resume.
                remaining = deadline = 0;
                this.removeCallbacks(task);
            }
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup targetLayout) {
        super.showAd(activity, targetLayout);
        // A finishing or destroyed activity is rejected before context or container are replaced,
        // so any earlier container binding stays as it was.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.context = activity;

        if (targetLayout == null) {
            return;
        }

        this.container = targetLayout;

        // Without a loaded ad the container is still kept, but a later load does not bind into it
        // by itself.
        if (renderer == null) {
            return;
        }

        renderer.bindView();

    }
}
