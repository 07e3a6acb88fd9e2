/*
 * Asks for refund limits on one order detail under a chosen goods status. It is Serializable, so
 * it can be passed whole where Java serialization is required.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.io.Serializable;

public class OrderRefundConfirmReq extends BaseRequest implements Serializable {

    public String detailId;
    public String detailGoodsStatus;
    /**
     * A String here, while both submit requests send goodsCount as an int.
     */
    public String goodsCount;


}
