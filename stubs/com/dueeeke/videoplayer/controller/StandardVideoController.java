// Stand-in for the DK video player's StandardVideoController (com.dueeeke.videoplayer fork): holds the control
// components as child views, hands them the player and its play states; a double tap toggles play when enabled.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private VideoView videoView;
    private boolean doubleTapTogglePlay = true;
    private long lastTap;

    public StandardVideoController(Context context) {
        super(context);
        // A double tap counts as two clicks under 300 ms apart, and a single tap does nothing
        // here, while the library's controller shows or hides its controls on a single tap.
        setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            if (doubleTapTogglePlay && videoView != null && now - lastTap < 300) {
                if (videoView.isPlaying()) videoView.pause(); else videoView.resume();
            }
            lastTap = now;
        });
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        for (IControlComponent c : components) c.attach(videoView);
    }

    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent c : list) {
            components.add(c);
            addView((View) c);
            if (videoView != null) c.attach(videoView);
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent c : components) removeView((View) c);
        components.clear();
    }

    public void setDoubleTapTogglePlayEnabled(boolean enabled) {
        doubleTapTogglePlay = enabled;
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components) c.onPlayStateChanged(playState);
    }
}
