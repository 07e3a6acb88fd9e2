/*
 * Tracking response: data gives carrier and contact strings, an address, goods images and a list
 * of trace steps. MemberAddressDTO mirrors the address fields in ExpressDetailRes and AddressRes
 * but is its own class. Each trace step carries an accept time, station, action and state string,
 * and stateStr also appears at the top level.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetDetailExpressInfoRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {
        public String expressName;
        public String expressNo;
        public String deliveryMan;
        public String deliveryManTel;
        public String stationTel;
        public MemberAddressDTO memberAddress;
        public String ordersDetailId;
        public String stateStr;
        public String mainImageUrl;
        public List<String> goodsImageList;
        /**
         * tracesList keeps whatever order the response gives; nothing here sorts it by acceptTime.
         */
        public List<TracesListDTO> tracesList;
        public static class MemberAddressDTO {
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

        public static class TracesListDTO {

            public String acceptTime;
            public String acceptStation;
            public String action;
            public String stateStr;
        }
    }
}
