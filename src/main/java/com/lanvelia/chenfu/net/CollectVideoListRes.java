/*
 * Response listing videos by id, like-count string and picture URL, plus a local isselect flag
 * starting false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class CollectVideoListRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO {

        public String id;
        public String likeNum;
        public String picUrl;
        public boolean isselect = false;
    }


}
