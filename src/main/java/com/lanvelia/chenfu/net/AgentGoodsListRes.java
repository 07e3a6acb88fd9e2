/*
 * Paged goods response with a page envelope in data and an ext flag beside it. Each record pairs
 * display strings with isAgent as a boolean and isSelf as an int, so checks on isSelf compare
 * numbers rather than true or false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class AgentGoodsListRes extends BaseResponse {

    public DataDTO data;
    public boolean ext;


    public static class DataDTO {

        public Object countId;
        public int current;
        public Object maxLimit;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public int size;
        /**
         * total and pages are ints that stay 0 unless set.
         */
        public int total;
        public List<?> orders;
        public List<RecordsDTO> records;

        public static class RecordsDTO {

            public String goodsName;
            public String id;
            public boolean isAgent;
            public int isSelf;
            public String mainImageUrl;
            public String minGoodsIncome;
            public String saleNum;
            public String salePrice;
        }
    }
}
