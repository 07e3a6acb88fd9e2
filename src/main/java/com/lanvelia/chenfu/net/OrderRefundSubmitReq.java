/*
 * Submits a refund for one order detail under a chosen goods status, with count, reason, evidence
 * images, amount and remark.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.util.List;

public class OrderRefundSubmitReq extends BaseRequest {

    public String detailId;

    /**
     * 申请退货数量
     */
    public int goodsCount;

    /**
     * Carries the same field name as OrderRefundConfirmReq, so the status used to fetch limits can
     * be sent again here unchanged.
     */
    public String detailGoodsStatus;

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

}
