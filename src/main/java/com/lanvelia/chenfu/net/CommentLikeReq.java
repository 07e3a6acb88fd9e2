/*
 * Request body pairing a comment id with a type string.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class CommentLikeReq extends BaseRequest {
    public String commentId;
    public String type;
}
