/*
 * Holds one page of member records, each with an int roleType and String counts, income and times.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class MemberListRes extends BaseResponse {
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

        /**
         * teamCount, orderNum and goodsIncome are Strings, so sorting or summing them needs
         * parsing first.
         */
        public static class RecordsDTO {
            public int roleType;
            public String userName;
            public String phone;
            public String avatar;
            public String teamCount;
            public String orderNum;
            public String lastLoginTime;
            public String goodsIncome;
            public String createTime;
        }
    }
}
