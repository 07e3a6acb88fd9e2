/*
 * Holds one page of after-sale orders. DataDTO carries the paging counters and the records list,
 * and each RecordsDTO holds one order's values, with amounts as Strings and status and type as
 * ints.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetMemberAfterSaleOrdersPageRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public int current;
        public Object maxLimit;
        public int pages;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public Object countId;
        public int total;
        public int size;
        public List<?> orders;
        public List<RecordsDTO> records;

        public static class RecordsDTO {
            public String skuName;
            public String payPrice;
            public int afterType;
            public String goodsCount;
            public String id;
            public String skuImage;
            /**
             * A boolean here, while GoodsSearchRes and GoodsDetailRes type isSelf as an int.
             */
            public boolean isSelf;
            public String resultRemark;
            public int status;
            public String statusDes;
            public String goodsName;
            public String refundIntegral;
        }
    }
}
