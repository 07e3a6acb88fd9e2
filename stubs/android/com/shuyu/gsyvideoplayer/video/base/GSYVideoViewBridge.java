// Stand-in for GSYVideoPlayer (not served): the playback controls of a player.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    boolean isPlaying();

    void pause();

    void start();
}
