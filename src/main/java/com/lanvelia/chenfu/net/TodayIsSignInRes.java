/*
 * Reports whether the member signed in today, along with a reminder setting, an avatar and the
 * list of rule texts.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class TodayIsSignInRes extends BaseResponse{


    /**
     * data : {"isSignInRemind":0,"ruleList":["每月每个用户每天连续签到才算优质,断签不算."],"todayIsSignIn":false,"avatar":""}
     */

    public DataDTO data;

    public static class DataDTO {
        /**
         * isSignInRemind : 0
         * ruleList : ["每月每个用户每天连续签到才算优质,断签不算."]
         * todayIsSignIn : false
         * avatar :
         */

        public int isSignInRemind;
        public boolean todayIsSignIn;
        public String avatar;
        public List<String> ruleList;
    }
}
