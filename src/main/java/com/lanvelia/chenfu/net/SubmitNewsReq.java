/*
 * Submits a news item with picture, title, column id and content; newsId names the item.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class SubmitNewsReq extends BaseRequest {

    public String newsId;
    public String pic;
    public String title;
    public String columnId;
    public String content;
}
