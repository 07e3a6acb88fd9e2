/*
 * Describes one received coupon. status, couponType and usageType are int codes, while face value,
 * threshold and the use window dates are Strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class ReceivedCouponRes extends BaseResponse{


    public DataDTO data;

    public static class DataDTO {
        public String couponName;
        public String useEndDate;
        public String couponId;
        public String useBeginDate;
        public String thresholdValue;
        public String id;
        public String faceValue;
        public String goodsId;
        public int status;
        public int couponType;
        public int usageType;
    }
}
