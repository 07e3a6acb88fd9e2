/*
 * Request body with comment text and news, video and top comment ids.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class CommentAddReq extends BaseRequest {
    public String contents;
    public String newsId;
    public String topCommentId;
    public String videoId;
}
