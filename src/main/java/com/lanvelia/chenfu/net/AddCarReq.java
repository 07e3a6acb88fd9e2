/*
 * Request body with goods id, SKU id and quantity, all carried as strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class AddCarReq extends BaseRequest {
    public String goodsId;
    public String quantity;
    public String skuId;
}
