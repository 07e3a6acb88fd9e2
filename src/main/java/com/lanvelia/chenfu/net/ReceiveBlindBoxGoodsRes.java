/*
 * Holds the details for claiming goods from a blind box: title, image, point figures, the shipping
 * cost in money and in points, and the member's address.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class ReceiveBlindBoxGoodsRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {
        /**
         * title :
         * img :
         * integral : 0
         * redeemIntegralNum : 0
         * transportationExpensesAmount : 0
         * transportationExpensesIntegral : 0
         * memberAddress : {"id":"","memberId":"","mobile":"","consignee":"","province":"","city":"","county":"","address":"","isDefault":false}
         */

        public String title;
        public String img;
        public int integral;
        public int redeemIntegralNum;
        /**
         * The shipping cost is a String amount, while its points form on the next line is an int,
         * so the two need different handling.
         */
        public String transportationExpensesAmount;
        public int transportationExpensesIntegral;
        /**
         * Same fields as the other member address classes in this package, but its own type; null
         * if the payload omits it.
         */
        public MemberAddressDTO memberAddress;

        public static class MemberAddressDTO {
            /**
             * id :
             * memberId :
             * mobile :
             * consignee :
             * province :
             * city :
             * county :
             * address :
             * isDefault : false
             */

            public String id;
            public String memberId;
            public String mobile;
            public String consignee;
            public String province;
            public String city;
            public String county;
            public String address;
            public boolean isDefault;
        }
    }
}
