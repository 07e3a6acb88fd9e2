/*
 * Response with an int expressType, a send-time text and a nested address. MemberAddressDTO has
 * the same fields as AddressRes records but is a separate class, so values must be copied field by
 * field between them.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class ExpressDetailRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {

        public int expressType;
        public MemberAddressDTO memberAddress;
        public String sendGoodsTimeText;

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
    }
}
