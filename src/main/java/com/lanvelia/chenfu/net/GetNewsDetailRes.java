/*
 * Holds one news item's content, counters and linked goods list as public fields.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetNewsDetailRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public String title;
        public List<GoodListDTO> goodList;
        public String createTime;
        /**
         * isLike and isCollect are Strings, not booleans, so checks compare text.
         */
        public String isLike;
        public String id;
        public String isCollect;
        public int commentNum;
        public String likeNum;
        public String viewNum;
        public String content;

        public static class GoodListDTO {
            public String mainImageUrl;
            public String salePrice;
            /**
             * Named goodId here, not goodsId as in the other DTOs.
             */
            public String goodId;
            public String goodsName;
        }
    }
}
