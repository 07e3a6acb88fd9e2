/*
 * Paged order response: each record gives totals, income, refund fields and a goods list. status
 * is an int while statusDec and incomeStatus are Object, and refundAll is a boolean. Each goods
 * entry has its own count, refund price, SKU fields and a boolean isSelf, unlike the int isSelf on
 * goods records in AgentGoodsListRes.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetAgentOrdersPageRes extends BaseResponse {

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
            public int goodsCount;
            public String goodsIncome;
            public String id;
            public Object incomeStatus;
            public String payPrice;
            public boolean refundAll;
            public String refundPrice;
            public int status;
            public Object statusDec;
            /**
             * goodsList stays null unless set; goodsCount on the record is a separate int that
             * nothing here ties to the list size.
             */
            public List<GoodsListDTO> goodsList;


            public static class GoodsListDTO {
                public int goodsCount;
                public String goodsName;
                public boolean isSelf;
                public String refundPrice;
                public String skuImage;
                public String skuName;
            }
        }
    }
}
