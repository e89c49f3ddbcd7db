// Stand-in for the DK player fork's WatermarkView (com.dueeeke.videoplayer): a watermark label over the video.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class WatermarkView extends TextView implements IControlComponent {
    private VideoView videoView;

    public WatermarkView(Context context) {
        super(context);
        setText("水印");
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public void setWatermarkVisiable(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void attach(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
