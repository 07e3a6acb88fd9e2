/*
 * Holds the member's sign-in records, plus today's count and the total count. Each record may
 * carry a nested blind box for its reward and flags for replenished sign-ins.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class SingInListRes extends BaseResponse {

    /**
     * data : {"signInList":[{"id":"","memberId":"","signDate":"","signInIntegral":"","signInBlindBoxId":"","todayNum":0,"isReplenish":0,"isReplenishStatus":false,"blindBox":{"id":"","blindBoxTitle":"","bindBoxImage":""},"isTask":false,"createTime":""}],"todayNum":0,"signCount":0}
     */


    public DataDTO data;

    public static class DataDTO {
        /**
         * signInList : [{"id":"","memberId":"","signDate":"","signInIntegral":"","signInBlindBoxId":"","todayNum":0,"isReplenish":0,"isReplenishStatus":false,"blindBox":{"id":"","blindBoxTitle":"","bindBoxImage":""},"isTask":false,"createTime":""}]
         * todayNum : 0
         * signCount : 0
         */

        public int todayNum;
        public int signCount;
        public List<SignInListDTO> signInList;

        public static class SignInListDTO {
            /**
             * id :
             * memberId :
             * signDate :
             * signInIntegral :
             * signInBlindBoxId :
             * todayNum : 0
             * isReplenish : 0
             * isReplenishStatus : false
             * blindBox : {"id":"","blindBoxTitle":"","bindBoxImage":""}
             * isTask : false
             * createTime :
             */

            public String id;
            public String memberId;
            public String signDate;
            /**
             * Points for the day as a String, so it must be parsed before being summed.
             */
            public String signInIntegral;
            public String signInBlindBoxId;
            public int todayNum;
            /**
             * An int flag kept apart from the boolean isReplenishStatus; setting one does not
             * change the other.
             */
            public int isReplenish;
            public boolean isReplenishStatus;
            /**
             * Null if the payload omits it, so code that reads blindBoxTitle must check it first.
             */
            public BlindBoxDTO blindBox;
            public boolean isTask;
            public String createTime;

            /**
             * Same three fields as SingInRes.BlindBoxDTO, but a distinct type.
             */
            public static class BlindBoxDTO {
                /**
                 * id :
                 * blindBoxTitle :
                 * bindBoxImage :
                 */

                public String id;
                public String blindBoxTitle;
                public String bindBoxImage;
            }
        }
    }
}
