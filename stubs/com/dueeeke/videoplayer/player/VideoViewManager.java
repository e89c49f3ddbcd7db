// Stand-in for the DK video player's manager (com.dueeeke.videoplayer fork): keeps the global config.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig config;

    public static void setConfig(VideoViewConfig cfg) {
        config = cfg;
    }

    public static VideoViewConfig getConfig() {
        return config;
    }
}
