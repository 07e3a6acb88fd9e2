/*
 * Holds the limits and defaults for a return request on one order detail. Its fields line up with
 * OrderRefund2SubmitReq: maxGoodsCount bounds goodsCount, maxRefundPrice bounds refundPrice,
 * reasonList offers reason values, and memberAddress supplies an address id.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class OrderRefund2ConfirmRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {
        public MemberAddressDTO memberAddress;
        public boolean haveReturnFreight;
        public int refundIntegral;
        public int maxGoodsCount;
        /**
         * A String, like the submitted refundPrice, so it must be parsed before any numeric
         * comparison; as text, "100.00" sorts before "50".
         */
        public String maxRefundPrice;
        public String goodsName;
        public String skuName;
        public String skuImage;
        /**
         * A list of choices, while the submit request's reason is a single String.
         */
        public List<String> reasonList;

        public static class MemberAddressDTO {
            public String id;
            public String memberId;
            public String consignee;
            public String mobile;
            public String province;
            public String city;
            public String county;
            public String address;
            public boolean isDefault;
        }
    }
}
