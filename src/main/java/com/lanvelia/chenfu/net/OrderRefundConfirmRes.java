/*
 * Holds the refund ceiling for one order detail and, for each goods status, its description and
 * the reasons allowed under it.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class OrderRefundConfirmRes extends BaseResponse {

    public DataDTO data;
    public Object ext;

    public static class DataDTO {
        public int maxGoodsCount;
        public int refundIntegral;
        public String maxRefundPrice;
        public String skuImage;
        public String skuName;
        public String goodsName;
        /**
         * Reasons are grouped under each status, so the reasons to offer depend on which status is
         * picked.
         */
        public List<GoodsStatusListDTO> goodsStatusList;

        public static class GoodsStatusListDTO {
            public String status;
            public String statusDes;
            /**
             * A list per status; the submit request sends only one chosen reason String.
             */
            public List<String> reason;
        }
    }
}
