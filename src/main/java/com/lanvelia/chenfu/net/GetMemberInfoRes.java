/*
 * Holds one member's profile and order counters as flat public fields; counts and integral are
 * ints, while ids, codes and contact values are Strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class GetMemberInfoRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public int donPayOrderCount;
        public int donSendingOrderCount;
        public int doneOrderCount;
        public boolean bindWx;
        public String avatar;
        public int afterOrderCount;
        public String inviteCode;
        public String shopShareLog;
        public String id;
        public int couponCount;
        public int roleType;
        public int blindBoxCount;
        public String userName;
        public String phone;
        /**
         * Both boolean flags start false when no value is assigned.
         */
        public boolean isLogoff;
        public int unPayOrderCount;
        public String businessId;
        public int integral;
    }
}
