/*
 * Holds one page of news records. DataDTO has the paging counters and records, and each RecordsDTO
 * has a picture, counters, title and creation time, all as Strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetNewsListRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public int pages;
        public boolean optimizeCountSql;
        public int total;
        /**
         * The element type is unspecified, so entries come out as Object.
         */
        public List<?> orders;
        public int current;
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
        }
    }
}
