/*
 * Result of one sign-in: the same record shape as a SingInListRes entry, plus an
 * additional-rewards blind box and a doubleIntegral value.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class SingInRes extends BaseResponse{


    /**
     * data : {"id":"","memberId":"","signDate":"","signInIntegral":"","signInBlindBoxId":"","todayNum":0,"isReplenish":0,"isReplenishStatus":false,"blindBox":{"id":"","blindBoxTitle":"","bindBoxImage":""},"additionalRewardsBlindBox":{"id":"","blindBoxTitle":"","bindBoxImage":""},"doubleIntegral":"","isTask":false,"createTime":""}
     */

    public DataDTO data;

    public static class DataDTO {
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
         * additionalRewardsBlindBox : {"id":"","blindBoxTitle":"","bindBoxImage":""}
         * doubleIntegral :
         * isTask : false
         * createTime :
         */

        public String id;
        public String memberId;
        public String signDate;
        public String signInIntegral;
        public String signInBlindBoxId;
        public int todayNum;
        public int isReplenish;
        public boolean isReplenishStatus;
        public BlindBoxDTO blindBox;
        /**
         * Reuses BlindBoxDTO, so both boxes expose the same three fields; either may be null.
         */
        public BlindBoxDTO additionalRewardsBlindBox;
        /**
         * A String, like signInIntegral, so any doubled amount must be parsed before arithmetic.
         */
        public String doubleIntegral;
        public boolean isTask;
        public String createTime;



        /**
         * Separate from SingInListRes's BlindBoxDTO even though the fields match.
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
