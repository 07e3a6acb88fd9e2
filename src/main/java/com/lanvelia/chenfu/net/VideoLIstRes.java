/*
 * A list of video feed items, each with author, video and cover URLs, linked goods, and social
 * counters. Each counter comes both as an int and as a display String, and the two are independent
 * fields.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class VideoLIstRes extends BaseResponse {

    /**
     * data : [{"id":"","memberId":"","userName":"","avatar":"","videoDescription":"","picUrl":"","videoUrl":"","goodsName":"","mainImageUrl":"","salePrice":"","isFollow":false,"likeNum":0,"likeNumStr":"","isLike":false,"commentNum":0,"commentNumStr":"","collectNum":0,"collectNumStr":"","isCollect":false,"forwardNum":0,"forwardNumStr":"","goodsId":""}]
     */


    public List<DataDTO> data;

    public static class DataDTO {
        /**
         * id :
         * memberId :
         * userName :
         * avatar :
         * videoDescription :
         * picUrl :
         * videoUrl :
         * goodsName :
         * mainImageUrl :
         * salePrice :
         * isFollow : false
         * likeNum : 0
         * likeNumStr :
         * isLike : false
         * commentNum : 0
         * commentNumStr :
         * collectNum : 0
         * collectNumStr :
         * isCollect : false
         * forwardNum : 0
         * forwardNumStr :
         * goodsId :
         */

        public String id;
        public String memberId;
        public String userName;
        public String avatar;
        public String videoDescription;
        public String picUrl;
        public String videoUrl;
        public String goodsName;
        public String mainImageUrl;
        public String salePrice;
        /**
         * Follow, like and collect states are booleans that UI code can flip on the item after an
         * action.
         */
        public boolean isFollow;
        /**
         * Changing likeNum does not update likeNumStr; code that changes a count must update both
         * to keep the display consistent.
         */
        public int likeNum;
        public String likeNumStr;
        public boolean isLike;
        public int commentNum;
        public String commentNumStr;
        public int collectNum;
        public String collectNumStr;
        public boolean isCollect;
        public int forwardNum;
        public String forwardNumStr;
        /**
         * Links the item to goods whose name, image and sale price appear above.
         */
        public String goodsId;
    }
}
