/*
 * Describes one order in full as nested public fields: price parts as Strings, status and pay
 * countdown, a delivery address, and three lists for goods lines, safeguard entries and express
 * shipments with their traces. ExtDTO declares nothing. No value is computed here, so any sum of
 * the String prices needs parsing by the reader.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetOrderDetailInfoRes extends BaseResponse {
    public DataDTO data;
    public ExtDTO ext;

    public static class ExtDTO {
    }

    public static class DataDTO {
        public String couponDed;
        public String refundPrice;
        public String integralTitle;
        /**
         * A long that stays 0 unless assigned, while canPay starts false.
         */
        public long payTimeCountDown;
        public String goodsIncome;
        /**
         * AddressDTO and ExpressDataListDTO.MemberAddressDTO declare the same fields but are
         * separate types, so one cannot be assigned to the other without copying.
         */
        public AddressDTO address;
        public String orderTime;
        public String freight;
        public String payTime;
        public String integralDed;
        public String orderRemark;
        public String payPrice;
        public String statusSupDes;
        public String payment;
        public String id;
        public String statusDes;
        public String totalPrice;
        public int status;
        public String discountPrice;
        public boolean canPay;
        /**
         * All three lists stay null unless assigned, so readers check before iterating.
         */
        public List<DetailListDTO> detailList;
        public List<SafeguardListDTO> safeguardList;
        public List<ExpressDataListDTO> expressDataList;

        public static class SafeguardListDTO {
            public String id;
            public String safeguardName;
            public String safeguardDetail;
            public int type;
        }

        public static class ExpressDataListDTO {
            public String mainImageUrl;
            public String deliveryManTel;
            public String deliveryMan;
            public String expressName;
            public String stateStr;
            public String ordersDetailId;
            public String expressNo;
            /**
             * Each shipment carries its own address and trace list, apart from the order-level
             * address.
             */
            public MemberAddressDTO memberAddress;
            /**
             * Holds every trace entry for this shipment, unlike the single TracesVo in
             * GetMemberOrdersPageRes.
             */
            public List<TracesListDTO> tracesList;

            public static class MemberAddressDTO {
                public String city;
                public String address;
                public String memberId;
                public String province;
                public String mobile;
                public String id;
                public boolean isDefault;
                public String consignee;
                public String county;
            }

            public static class TracesListDTO {
                public String acceptStation;
                public String acceptTime;
                public int action;
                public String stateStr;
            }
        }

        public static class DetailListDTO {
            public String afterStatusDes;
            public String skuName;
            public String statusDes;
            public String salePrice;
            public int status;
            public String skuId;
            public String skuImage;
            public String id;
            public String afterPrice;
            public boolean isSelf;
            public int goodsCount;
            public String goodsName;
            /**
             * Links the line to an after-sale record by id; afterType and status are int codes.
             */
            public String afterSaleId;
            public int afterType;
            public String goodsId;
        }

        public static class AddressDTO {
            public String city;
            public String address;
            public String memberId;
            public String province;
            public String mobile;
            public String id;
            public boolean isDefault;
            public String consignee;
            public String county;
        }
    }
}
