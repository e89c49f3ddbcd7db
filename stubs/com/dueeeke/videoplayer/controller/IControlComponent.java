// Stand-in for the DK video player's control component type (com.dueeeke.videoplayer fork).
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public interface IControlComponent {
    void attach(VideoView videoView);

    void onPlayStateChanged(int playState);
}
