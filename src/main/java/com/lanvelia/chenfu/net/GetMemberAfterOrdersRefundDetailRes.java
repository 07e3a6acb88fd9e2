/*
 * Describes one after-sale refund record as plain public fields: amounts and counts as Strings,
 * status codes as ints, countdowns as longs, plus nested address and trace objects. Nothing here
 * computes or checks values.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class GetMemberAfterOrdersRefundDetailRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public String refundIntegral;
        public String skuName;
        public String refundPrice;
        public String shippingMethodDes;
        public String id;
        public String skuImage;
        public String reason;
        public int status;

        public String goodsName;
        /**
         * A long, unlike the String amounts; it stays 0 unless something assigns it.
         */
        public long timeCountDown;
        public String applyRefundPrice;
        public String expressNo;
        public String goodsCount;
        /**
         * The same AfterSaleAddress type also backs sendingAddress, so a change to its fields
         * affects both addresses.
         */
        public AfterSaleAddress afterSaleAddress;
        public String images;
        public String customerRemark;
        public String returnRemark;
        public String applyDate;
        public String shippingMethod;
        public int afterType;
        public int detailGoodsStatus;
        public String remark;
        public AfterSaleAddress sendingAddress;
        public long sendingCountDown;
        public TracesVo tracesVo;

        public static class AfterSaleAddress {
            public String address;
            public String county;
            public String id;
            public String consignee;
            public String city;
            public String mobile;
            public String province;
        }

        /**
         * Holds a single trace entry, not a list; action is an int code.
         */
        public static class TracesVo {
            public String acceptStation;
            public String acceptTime;
            public int action;
            public String stateStr;
        }
    }
}
