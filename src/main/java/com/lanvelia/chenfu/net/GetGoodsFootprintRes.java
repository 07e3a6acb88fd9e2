/*
 * Paged response of goods records, each with goods id, name, image and price plus an avatar and
 * user name. createTime comes as a string, so ordering by time needs parsing.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetGoodsFootprintRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {

        public Object countId;
        public int current;
        public Object maxLimit;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public int size;
        /**
         * total and pages are ints that stay 0 unless set, so an empty result reads as 0 pages.
         */
        public int total;
        public List<?> orders;
        public List<RecordsDTO> records;

        public static class RecordsDTO {

            public String avatar;
            public String createTime;
            public String goodsId;
            public String goodsName;
            public String mainImageUrl;
            public String salePrice;
            public String userName;
        }
    }
}
