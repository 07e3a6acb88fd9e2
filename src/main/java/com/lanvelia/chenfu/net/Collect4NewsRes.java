/*
 * Response listing news items; likeNum and viewNum arrive as strings, and isselect is local state
 * starting false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class Collect4NewsRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO {

        public String createTime;
        public String id;
        public String likeNum;
        public String pic;
        public String title;
        public String viewNum;
        public boolean isselect = false;
    }

}
