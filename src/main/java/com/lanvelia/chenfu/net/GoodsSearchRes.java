/*
 * Holds one page of search results; each RecordsDTO has an int isSelf and a String price and sales
 * count.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GoodsSearchRes extends BaseResponse {
    /**
     * Typed String here, while other responses type ext as Object or as a class.
     */
    public String ext;
    public DataDTO data;

    public static class DataDTO {
        public int pages;
        public boolean optimizeCountSql;
        public List<?> orders;
        public int total;
        public boolean searchCount;
        public int current;
        public int size;
        public List<RecordsDTO> records;

        public static class RecordsDTO {
            public String saleNum;
            public String id;
            public String salePrice;
            public int isSelf;
            public String goodsName;
            public String mainImageUrl;
        }
    }
}
