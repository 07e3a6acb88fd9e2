/*
 * Describes one video by id, description, type id, cover image URL and video URL.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class VideoAddReq extends BaseRequest {

    /**
     * 视频ID
     */
    public String id;
    /**
     * 视频描述
     */
    public String videoDescription;
    /**
     * 分类Id
     */
    public String videoTypeId;
    /**
     * 视频封面
     */
    public String picUrl;
    /**
     * 视频地址
     */
    public String videoUrl;
}
