/*
 * Lists tasks, each with title texts, an icon, the ubtn and dbtn strings, a completion flag, a
 * task code and a countdown value.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class TaskListRes extends BaseResponse {


    /**
     * data : [{"id":"","title":"","subTitle":"","icon":"","ubtn":"","dbtn":"","isCompleted":false,"taskCode":"","countDownNum":""}]
     * ext : {}
     */


    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * id :
         * title :
         * subTitle :
         * icon :
         * ubtn :
         * dbtn :
         * isCompleted : false
         * taskCode :
         * countDownNum :
         */

        public String id;
        public String title;
        public String subTitle;
        public String icon;
        public String ubtn;
        public String dbtn;
        /**
         * A boolean, while the other values are all Strings.
         */
        public boolean isCompleted;
        public String taskCode;
        /**
         * Sent as a String, so it must be parsed before it can drive a countdown.
         */
        public String countDownNum;
    }
}
