// Stand-in for GSYVideoPlayer (not served): how the players scale their video.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The whole video shown at its own aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
