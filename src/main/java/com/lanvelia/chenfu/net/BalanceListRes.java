/*
 * Paged balance-change response: data holds the page envelope and records, each record one change
 * entry. Amounts stay strings, so sums need parsing first, and changeType is the only numeric
 * field on a record to branch on.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class BalanceListRes extends BaseResponse {
    public DataDTO data;
    public Object ext;

    public static class DataDTO {
        public Object countId;
        public int current;
        public Object maxLimit;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public int size;
        public int total;
        public List<?> orders;
        public List<RecordsDTO> records;

        public static class RecordsDTO {
            public String afterAmount;
            public String amount;
            public int changeType;
            public String createTime;
            public String goodsName;
            public String incomeAmount;
            public String title;
            public String withdrawalAmount;
            public String yearMonthStr;
        }
    }
}
