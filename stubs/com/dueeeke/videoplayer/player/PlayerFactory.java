// Stand-in for the DK video player's player factory type (com.dueeeke.videoplayer fork): only names the engine.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
