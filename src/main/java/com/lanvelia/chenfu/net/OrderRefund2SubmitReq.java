/*
 * Submits a return for one order detail. Unlike OrderRefundSubmitReq, it carries a return address
 * id and a return shipping type in place of a goods status.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.util.List;

public class OrderRefund2SubmitReq extends BaseRequest {

    /**
     * Identifies the single order detail that the count, amount and reason apply to.
     */
    public String detailId;

    /**
     * 申请退货数量
     */
    public int goodsCount;

    /**
     * 退货原因
     */
    public String reason;

    /**
     * 退货凭证
     */
    public List<String> images;

    /**
     * 申请退货金额
     */
    public String refundPrice;

    /**
     * 备注信息
     */
    public String remark;

    /**
     * 退货地址Id
     */
    public String memberAddressId;

    /**
     * 退货物流类型
     */
    public String returnShippingEnum;

}
