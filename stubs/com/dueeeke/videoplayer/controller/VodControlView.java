// Stand-in for the DK video player's VodControlView (com.dueeeke.videoplayer fork): a play/pause button.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends TextView implements IControlComponent {
    private VideoView videoView;
    private boolean showFullScreen = true;

    public VodControlView(Context context) {
        super(context);
        setText("播放");
        setOnClickListener(v -> {
            if (videoView == null) return;
            if (videoView.isPlaying()) videoView.pause(); else videoView.start();
        });
    }

    /**
     * The flag is only stored, since this stub has no full-screen button to show or hide.
     */
    public void setShowFullScreen(boolean show) {
        showFullScreen = show;
    }

    @Override
    public void attach(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setText(playState == VideoView.STATE_PLAYING ? "暂停" : "播放");
    }
}
