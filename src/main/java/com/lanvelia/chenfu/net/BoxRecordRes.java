/*
 * Paged record response whose envelope differs from others here: countId is a String, maxLimit an
 * int, orders a typed list of OrdersDTO, and there is no total field. Each record holds display
 * fields plus an int goodsType, an isShowExpressMsg flag and an int redeemIntegralNum.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class BoxRecordRes extends BaseResponse {
    public DataDTO data;
    public ExtDTO ext;

    public static class DataDTO {
        public String countId;
        public int current;
        public int maxLimit;
        public boolean optimizeCountSql;
        public List<OrdersDTO> orders;
        public int pages;
        public boolean searchCount;
        public int size;
        /**
         * Without total, the page count is only known from pages.
         */
        public List<RecordsDTO> records;

        public static class RecordsDTO {
            public String createTime;
            public int goodsType;
            public String id;
            public String img;
            public boolean isShowExpressMsg;
            public int redeemIntegralNum;
            public String title;
        }

        public static class OrdersDTO {
            public boolean asc;
            public String column;
        }
    }

    public static class ExtDTO {
    }
}
