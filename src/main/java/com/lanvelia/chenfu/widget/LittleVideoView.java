package com.lanvelia.chenfu.widget;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The short-video player moved between the rows of the video lists.
 */
public class LittleVideoView extends StandardGSYVideoPlayer {

    public LittleVideoView(Context context) {
        super(context);
    }
}
