/*
 * Holds one page of member orders. DataDTO carries the paging counters and records, and each
 * RecordsDTO describes one order with its trace, its address reference and its list of goods
 * lines. There are only public fields and no behavior.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetMemberOrdersPageRes extends BaseResponse {
    public DataDTO data;
    /**
     * Typed Object, so any value fits and readers must cast.
     */
    public Object ext;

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

        public static class RecordsDTO {
            public String statusDes;
            public String id;
            public String payPrice;
            public boolean canPay;
            public int goodsCount;
            public int status;
            /**
             * A long countdown that stays 0 unless assigned; the int status and goodsCount also
             * default to 0.
             */
            public long payTimeCountDown;
            public TracesVo tracesVo;
            public MemberAddress memberAddress;

            /**
             * Carries just the address id, not the full address.
             */
            public static class MemberAddress {
                public String id;
            }

            public static class TracesVo {
                public String acceptStation;
                public String acceptTime;
                public int action;
                public String stateStr;
            }

            /**
             * Declared after the nested classes but still a field of RecordsDTO; each GoodsListDTO
             * is one goods line with its own goodsCount.
             */
            public List<GoodsListDTO> goodsList;

            public static class GoodsListDTO {
                public String skuId;
                public String skuName;
                public String id;
                public String goodsName;
                public String skuImage;
                public boolean isSelf;
                public int goodsCount;
                public String goodsId;
            }
        }
    }
}
