/*
 * Nested comment-list response: data carries three count strings and orderCommentList, a page
 * envelope whose records are comments. Each record can also hold an againComment with its own
 * text, images and time. Reaching a comment goes data, then orderCommentList, then records, and
 * each step stays null unless set.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class CommentListRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {

        public String allCount;
        public String favorableCommentCount;
        public String havePictureCount;
        public OrderCommentListDTO orderCommentList;

        public static class OrderCommentListDTO {

            public Object countId;
            public int current;
            public Object maxLimit;
            public boolean optimizeCountSql;
            public boolean searchCount;
            public int pages;
            public int size;
            public int total;
            public List<?> orders;
            public List<RecordsDTO> records;

            public static class RecordsDTO {

                /**
                 * againComment stays null unless present, so check it before reading its fields.
                 */
                public AgainCommentDTO againComment;
                public String avatar;
                public String businessResponse;
                public String commentImageUrl;
                public String contents;
                public String createTime;
                /**
                 * evaluateStar is an int and reads 0 when absent, which is distinct from any star
                 * count the response sends.
                 */
                public int evaluateStar;
                public String goodsSkuName;
                public String userName;

                public static class AgainCommentDTO {

                    public String againCommentDaysOfAfterBuy;
                    public String commentImageUrl;
                    public String contents;
                    public String createTime;
                }
            }
        }
    }
}
