/*
 * Holds what a withdrawal screen uses: balance, minimum withdrawal amount, phone, and the linked
 * Alipay account record.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class ToWithdrawalRes extends BaseResponse{


    /**
     * data : {"balance":"","minWithdrawalAmount":"","businessAlipayInfo":{"id":"","memberId":"","realName":"","account":"","createTime":""},"phone":""}
     */

    public DataDTO data;

    public static class DataDTO {
        /**
         * balance :
         * minWithdrawalAmount :
         * businessAlipayInfo : {"id":"","memberId":"","realName":"","account":"","createTime":""}
         * phone :
         */

        public String balance;
        public String minWithdrawalAmount;
        /**
         * Null if the payload omits it, so check before reading account or realName.
         */
        public BusinessAlipayInfoDTO businessAlipayInfo;
        public String phone;

        public static class BusinessAlipayInfoDTO {
            /**
             * id :
             * memberId :
             * realName :
             * account :
             * createTime :
             */

            public String id;
            public String memberId;
            public String realName;
            public String account;
            public String createTime;
        }
    }
}
