/*
 * Holds one page of news records, their sort orders and an empty ext type. Unlike the sibling
 * paging DTOs, maxLimit is an int, countId is a String, orders is typed, and there is no total
 * field.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetMyNewsListRes extends BaseResponse {
    public DataDTO data;
    public ExtDTO ext;

    public static class ExtDTO {

    }

    public static class DataDTO {
        public String countId;
        public int current;
        public int maxLimit;
        public boolean optimizeCountSql;
        public List<OrdersDTO> orders;
        public int pages;
        public List<RecordsDTO> records;
        public boolean searchCount;
        public int size;

        public static class RecordsDTO {
            public String pic;
            public String likeNum;
            public String viewNum;
            public String id;
            public String title;
            public String createTime;
            public int auditFlag;
            /**
             * Starts false and is the only initialized field in this file.
             */
            public boolean isselect=false;
        }

        /**
         * One sort entry: a column name and its asc flag.
         */
        public static class OrdersDTO {
            public boolean asc;
            public String column;
        }
    }
}
