/*
 * Holds one sign-in task record. integral, orderId, inviteMemberId and doubleIntegral are typed
 * Object, so they accept any value type and readers must cast before use.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class GetReplenishSignInTaskRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public String todayDate;
        public String memberId;
        public Object integral;
        public String signDate;
        public String countDownNum;
        public String taskCode;
        public Object orderId;
        public int taskStatus;
        public Object inviteMemberId;
        public String id;
        public int todayNum;
        public Object doubleIntegral;
        public String createTime;
    }
}
