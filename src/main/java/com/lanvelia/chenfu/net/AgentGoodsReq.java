/*
 * Request body naming a category id and a goods id as strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class AgentGoodsReq extends BaseRequest {

    public String categoryId;
    public String goodsId;
}
