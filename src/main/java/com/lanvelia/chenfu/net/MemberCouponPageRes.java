/*
 * Holds one page of member coupons. Each RecordsDTO carries coupon ids, names, face and threshold
 * values and dates as Strings, with int codes for usage and coupon type.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class MemberCouponPageRes extends BaseResponse {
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

        public static class RecordsDTO {
            public String couponId;
            public int goodsCount;
            public String couponName;
            public String goodsCategoryName;
            public String id;
            public String faceValue;
            public int usageType;
            public String thresholdValue;
            /**
             * Starts false unless assigned; the dates are Strings, so nothing here compares them
             * with the current time.
             */
            public boolean overdue;
            public String useEndDate;
            public String useBeginDate;
            public int couponType;
            public String goodsId;
        }
    }
}
