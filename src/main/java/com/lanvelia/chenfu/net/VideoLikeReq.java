/*
 * Sends a video id and a type String for a like action.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class VideoLikeReq extends BaseRequest {

    /**
     * 视频Id
     */
    public String videoId;
    /**
     * 类型
     */
    public String type;
}
