/*
 * Describes one goods item with its images, price, SKU options, coupons, parameters, detail
 * images, safeguard notes, delivery address and one comment. The outer class and every nested DTO
 * implement Serializable, so the whole object graph can go through Java serialization as long as
 * the list objects assigned are serializable too. It has fields only, and no method checks or
 * derives values.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class GoodsDetailRes extends BaseResponse implements Serializable {
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public int expressType;
        public String saleNum;
        public String postCouponPrice;
        /**
         * isSelf is an int here while isCollect is a boolean; they start at 0 and false.
         */
        public int isSelf;
        /**
         * Holds Strings and stays null unless assigned.
         */
        public List<String> imageList;
        /**
         * A single comment object rather than a list; commentCount is a separate String.
         */
        public GoodsDetailCommenttDTO goodsDetailComment;
        public String id;
        public String salePrice;
        public String goodsIntegral;
        public String sendGoodsTimeText;
        public List<SafeguardListDTO> safeguardList;
        public MemberAddressDTO memberAddress;
        public String goodsName;
        public List<SkuListDTO> skuList;
        public String canUseIntegral;
        public List<DetailsListDTO> detailsList;
        public List<ParameterListDTO> parameterList;
        public String commentCount;
        public List<CouponsListDTO> couponsList;
        public String skuAttr;
        public String videoUrl;
        public boolean isCollect;

        public static class DetailsListDTO implements Serializable {
            public String id;
            public String imageUrl;
            public String goodsId;
        }

        public static class ParameterListDTO implements Serializable {
            public String id;
            public String parameterName;
            public String goodsId;
            public String parameterValue;
        }

        public static class SafeguardListDTO implements Serializable {
            public String safeguardName;
            public String safeguardDetail;
        }

        public static class SkuListDTO implements Serializable {
            public String id;
            public String skuItemName;
            public String itemNo;
            public String costPrice;
            public String salePrice;
            public String skuItemIndex;
            public String imageUrl;
            /**
             * An int count per SKU, unlike the boolean inventory in MyCarsRes.
             */
            public int inventory;
        }

        public static class CouponsListDTO implements Serializable {
            /**
             * useTimeType, validDay and couponType are int codes; the date and value fields are
             * Strings.
             */
            public int useTimeType;
            public String name;
            public String endDate;
            public String beginDate;
            public int validDay;
            public String faceValue;
            public String thresholdValue;
            public String couponId;
            public boolean isReceived;
            public int couponType;
        }

        /**
         * Must stay Serializable like its siblings, or serializing the whole response fails with
         * NotSerializableException once this field is set.
         */
        public static class MemberAddressDTO implements Serializable{
            public String address;
            public String city;
            public String consignee;
            public String county;
            public String id;
            public boolean isDefault;
            public String memberId;
            public String mobile;
            public String province;
        }

        public static class GoodsDetailCommenttDTO implements Serializable{
            public String avatar;
            public int evaluateStar;
            public String commentImageUrl;
            public String userName;
            public String goodsSkuName;
            public String contents;
        }
    }
}
