/*
 * Holds one page of records, each with integral, createTime, title and subtitle as Strings and an
 * int changeType code; the paging counters sit in DataDTO.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class IntegralListRes extends BaseResponse{
    public DataDTO data;

    public static class DataDTO {
        public int pages;
        public boolean optimizeCountSql;
        public int total;
        public List<?> orders;
        public int current;
        public List<RecordsDTO> records;
        public boolean searchCount;
        /**
         * Typed Object like maxLimit, so any value fits.
         */
        public Object countId;
        public int size;
        public Object maxLimit;

        public static class RecordsDTO {
            public String integral;
            public String createTime;
            public String subtitle;
            public String title;
            public int changeType;
        }
    }
}
