// Stand-in for the DK video player's ProgressControlView (com.dueeeke.videoplayer fork): shows the player's
// position and gives its duration.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class ProgressControlView extends TextView implements IControlComponent {
    private VideoView videoView;

    public ProgressControlView(Context context) {
        super(context);
    }

    public long getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    @Override
    public void attach(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (videoView != null) setText(videoView.getCurrentPosition() / 1000 + "/" + getDuration() / 1000);
    }
}
