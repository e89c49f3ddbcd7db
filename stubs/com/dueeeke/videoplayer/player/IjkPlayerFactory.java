// Stand-in for the DK video player's ijkplayer factory (com.dueeeke.videoplayer fork): no native engine on the JVM.
package com.dueeeke.videoplayer.player;

public class IjkPlayerFactory extends PlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
