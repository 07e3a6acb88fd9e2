/*
 * Lists role types, each with a code, a count and a display string.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class RoleTypeListRes extends BaseResponse{


    /**
     * data : [{"roleType":"","count":"","roleTypeStr":""}]
     * ext : {}
     */



    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * roleType :
         * count :
         * roleTypeStr :
         */

        public String roleType;
        /**
         * A String, so totals across entries must be parsed before they are added.
         */
        public String count;
        public String roleTypeStr;
    }
}
