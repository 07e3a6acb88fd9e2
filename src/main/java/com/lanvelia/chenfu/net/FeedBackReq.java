/*
 * Request body with feedback text and a single image URL string.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class FeedBackReq extends BaseRequest {
    public String content;
    public String imageUrl;
}
