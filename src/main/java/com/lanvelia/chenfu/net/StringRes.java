package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

/**
 * data is a plain String. ext carries a member summary whose fields are Object wherever the sample
 * shows null.
 */
public class StringRes extends BaseResponse {


    /**
     * data :
     * ext : {"id":null,"userName":"","avatar":"","bindWx":true,"phone":null,"businessId":null,"inviteCode":null,"integral":null,"roleType":null,"isLogoff":true,"shopShareLog":"","blindBoxCount":null,"couponCount":null,"unPayOrderCount":0,"donPayOrderCount":0,"donSendingOrderCount":0,"doneOrderCount":0,"afterOrderCount":0}
     */


    public String data;
    public ExtDTO ext;

    public static class ExtDTO {
        /**
         * id : null
         * userName :
         * avatar :
         * bindWx : true
         * phone : null
         * businessId : null
         * inviteCode : null
         * integral : null
         * roleType : null
         * isLogoff : true
         * shopShareLog :
         * blindBoxCount : null
         * couponCount : null
         * unPayOrderCount : 0
         * donPayOrderCount : 0
         * donSendingOrderCount : 0
         * doneOrderCount : 0
         * afterOrderCount : 0
         */

        public Object id;
        public String userName;
        public String avatar;
        public boolean bindWx;
        public Object phone;
        public Object businessId;
        public Object inviteCode;
        public Object integral;
        public Object roleType;
        /**
         * bindWx and isLogoff are booleans and start false when not filled.
         */
        public boolean isLogoff;
        public String shopShareLog;
        public Object blindBoxCount;
        public Object couponCount;
        /**
         * The order counts are ints and start at 0.
         */
        public int unPayOrderCount;
        public int donPayOrderCount;
        public int donSendingOrderCount;
        public int doneOrderCount;
        public int afterOrderCount;
    }
}
