/*
 * Carries one page of goods records as plain public fields with no behavior. DataDTO holds the
 * paging counters and the records list, and each RecordsDTO holds one item's values, all typed as
 * Strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetGoodsVisitorDataRes extends BaseResponse {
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
        /**
         * The element type is unspecified, so entries come out as Object and need a cast.
         */
        public List<?> orders;
        public List<RecordsDTO> records;

        public static class RecordsDTO {
            public String salePrice;
            public String viewCount;
            public String id;
            public String orderCount;
            public String mainImageUrl;
            public String orderPerStr;
            public String goodsName;
        }
    }
}
