/*
 * Order preview returned before an order is placed: amounts, freight, delivery address, the
 * member's coupons, the goods lines and the limits on using points. Money amounts such as
 * totalAmount and payPrice arrive as Strings, while couponDed and integralDed are doubles. Any
 * arithmetic that mixes them must parse the Strings first. The nested classes mirror the keys in
 * the sample JSON comments, so renaming a field breaks that match.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class OrderRes extends BaseResponse {

    /**
     * data : {"freight":"0","totalAmount":"0","payPrice":"0","memberAddress":{"consignee":"","mobile":"","province":"","city":"","county":"","address":"","id":"","memberId":"","isDefault":false},"couponList":[{"name":"","validDay":"","couponId":"","memberCouponId":"","useBeginDate":"","useEndDate":"","couponType":0,"faceValue":"","thresholdValue":"","goodsSkuName":"","useTimeType":0,"isReceived":false,"isOverdue":false}],"goodsInfos":[{"goodsSkuId":"","goodsId":"","goodsName":"","goodsSkuName":"","freightTitle":"","qty":0,"salePrice":"","sumPrice":"","mainImageUrl":"","isSelf":false}],"memberIntegral":0,"integralUseMin":0,"integralUseMax":0,"integralUseDesc":"","integralTitle":""}
     */


    public DataDTO data;

    public static class DataDTO {

        /**
         * freight : 0
         * totalAmount : 0
         * payPrice : 0
         * discountsPrice : 0
         * memberAddress : {"consignee":"","mobile":"","province":"","city":"","county":"","address":"","id":"","memberId":"","isDefault":false}
         * couponList : [{"name":"","validDay":"","couponId":"","memberCouponId":"","useBeginDate":"","useEndDate":"","couponType":0,"faceValue":"","thresholdValue":"","goodsSkuName":"","useTimeType":0,"isReceived":false,"isOverdue":false}]
         * goodsInfos : [{"goodsSkuId":"","goodsId":"","goodsName":"","goodsSkuName":"","freightTitle":"","qty":0,"salePrice":"","sumPrice":"","mainImageUrl":"","isSelf":false}]
         * memberIntegral : 0
         * integralUseMin : 0
         * integralUseMax : 0
         * integralUseDesc :
         * integralTitle :
         */

        public String freight;
        /**
         * Absent from both sample JSON comments; if it is never set, it keeps the int default of
         * 0.
         */
        public int freightType;
        public String totalAmount;
        /**
         * Kept as text, like totalAmount and freight, so a value such as "12.50" must be parsed
         * before it is compared or added.
         */
        public String payPrice;
        public String discountsPrice;
        public MemberAddress memberAddress;
        /**
         * The member's points and the min and max usable are ints; OrderReq sends the chosen
         * amount as a String, so it is converted when the request is built.
         */
        public int memberIntegral;
        public int integralUseMin;
        public int integralUseMax;
        public String integralUseDesc;
        public String integralTitle;
        /**
         * Doubles, unlike the String amounts beside them; neither appears in the sample JSON
         * comments.
         */
        public double couponDed;
        public double integralDed;
        /**
         * Each coupon carries memberCouponId, the same field name that OrderReq sends to pick a
         * coupon.
         */
        public List<CouponList> couponList;
        public List<GoodsInfosDTO> goodsInfos;

        /**
         * Same fields as the address classes in OrderRefund2ConfirmRes and
         * ReceiveBlindBoxGoodsRes, but a separate type, so values move between them only by
         * copying field by field.
         */
        public static class MemberAddress {
            /**
             * consignee :
             * mobile :
             * province :
             * city :
             * county :
             * address :
             * id :
             * memberId :
             * isDefault : false
             */

            public String consignee;
            public String mobile;
            public String province;
            public String city;
            public String county;
            public String address;
            public String id;
            public String memberId;
            public boolean isDefault;
        }

        /**
         * couponType and useTimeType are plain int codes; faceValue and thresholdValue are text
         * amounts, and the use window is given as two date Strings.
         */
        public static class CouponList {
            /**
             * name :
             * validDay :
             * couponId :
             * memberCouponId :
             * useBeginDate :
             * useEndDate :
             * couponType : 0
             * faceValue :
             * thresholdValue :
             * goodsSkuName :
             * useTimeType : 0
             * isReceived : false
             * isOverdue : false
             */

            public String name;
            public String validDay;
            public String couponId;
            public String memberCouponId;
            public String useBeginDate;
            public String useEndDate;
            public int couponType;
            public String faceValue;
            public String thresholdValue;
            public String goodsSkuName;
            public int useTimeType;
            public boolean isReceived;
            public boolean isOverdue;
        }

        /**
         * One goods line: qty is an int, while salePrice and sumPrice are Strings and need parsing
         * before any check that sumPrice equals qty times salePrice.
         */
        public static class GoodsInfosDTO {
            /**
             * goodsSkuId :
             * goodsId :
             * goodsName :
             * goodsSkuName :
             * freightTitle :
             * qty : 0
             * salePrice : 0
             * sumPrice : 0
             * mainImageUrl :
             * isSelf : false
             */

            public String goodsSkuId;
            public String goodsId;
            public String goodsName;
            public String goodsSkuName;
            public String freightTitle;
            public int qty;
            public String salePrice;
            public String sumPrice;
            public String mainImageUrl;
            public boolean isSelf;
        }
    }
}
