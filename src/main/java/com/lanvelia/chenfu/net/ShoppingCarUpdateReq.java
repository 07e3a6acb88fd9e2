/*
 * Sets a new quantity for one cart entry, named by cart id and sku id; the quantity is sent as
 * text.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class ShoppingCarUpdateReq extends BaseRequest {




    /**
     * 购物车ID
     */
    public String id;
    /**
     * skuId
     */
    public String skuId;
    /**
     * 修改后数量
     */
    public String quantity;
}
