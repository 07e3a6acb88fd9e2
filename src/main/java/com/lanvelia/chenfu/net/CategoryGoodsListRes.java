/*
 * Paged goods response with display strings per record. Its envelope lacks the countId and
 * maxLimit fields other page responses here declare, while keeping current, pages, size, total and
 * orders.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class CategoryGoodsListRes extends BaseResponse {
    public DataDTO data;
    public static class DataDTO {

        public int current;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public int size;
        public int total;
        public List<?> orders;
        /**
         * Check for null as well as empty before reading records.
         */
        public List<RecordsDTO> records;
        public static class RecordsDTO {

            public String goodsName;
            public String id;
            public String mainImageUrl;
            public String saleNum;
            public String salePrice;

        }
    }
}
