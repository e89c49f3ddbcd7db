// Stand-in for the DK video player's VideoView (com.dueeeke.videoplayer fork): no decoder on the JVM. It keeps the
// url, the play state and a playback clock, tells its listeners and controller of each state, and reads the
// duration of local media files through MediaMetadataRetriever where the platform gives one.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.StandardVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private OnStateChangeListener stateListener;
    private StandardVideoController controller;
    private String url;
    private int playState = STATE_IDLE;
    private boolean looping;
    private boolean mute;
    private long duration;
    private long position;
    private long playingSince;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setVideoView(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
        position = 0;
        duration = readDuration(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * PREPARING, PREPARED and PLAYING run back to back on the calling thread, where the library
     * first prepares the media asynchronously; playback never reaches STATE_PLAYBACK_COMPLETED
     * here.
     */
    public void start() {
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (playState == STATE_IDLE || playState == STATE_ERROR || playState == STATE_PLAYBACK_COMPLETED) {
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
        }
        playingSince = SystemClock.uptimeMillis();
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            position = getCurrentPosition();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            playingSince = SystemClock.uptimeMillis();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (playState != STATE_IDLE) {
            position = 0;
            setPlayState(STATE_IDLE);
        }
    }

    /** Full screen is not offered here, so the back press is never taken. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void seekTo(long pos) {
        position = Math.max(0, duration > 0 ? Math.min(pos, duration) : pos);
        playingSince = SystemClock.uptimeMillis();
    }

    /**
     * Position comes from a clock, not decoded media. For example, a saved position of 2000 ms
     * plus 1500 ms of playing with a duration of 3000 ms gives 3000 without looping and 500 with
     * it.
     */
    public long getCurrentPosition() {
        long pos = position;
        if (playState == STATE_PLAYING) pos += SystemClock.uptimeMillis() - playingSince;
        if (duration > 0) pos = looping ? pos % duration : Math.min(pos, duration);
        return pos;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Only onPlayStateChanged is fired. onPlayerStateChanged, which the library uses for screen
     * modes such as full screen, is never called.
     */
    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        if (stateListener != null) stateListener.onPlayStateChanged(state);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(state);
    }

    private static long readDuration(String url) {
        // Remote http urls get duration 0, so seekTo and getCurrentPosition put no upper limit on
        // their positions.
        if (url == null || url.startsWith("http")) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
