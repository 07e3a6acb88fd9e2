/*
 * Sends one image URL to set as the member's background.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class UpdateBackgroundImageUrlReq extends BaseRequest {



    /**
     * #图片公网路径
     */
    public String backgroundImageUrl;
}
