/*
 * Request body linking an address id and order id, with payment fields as strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class BoxWriteAddressReq extends BaseRequest {

    public String addressId;
    public String isIntegralPay;
    public String orderId;
    public String paymentType;
}
