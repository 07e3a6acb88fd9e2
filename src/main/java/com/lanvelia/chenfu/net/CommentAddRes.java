/*
 * Response returning one comment: author fields, fields prefixed be for another member's content,
 * id and name, and counts as ints. lev and twoLevelNum are ints that stay 0 when absent, and
 * isAuthor and isLike are booleans that default to false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class CommentAddRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {

        public String avatar;
        public String beContent;
        public String beMemberId;
        public String beUsername;
        public String contents;
        public String createTime;
        public String id;
        public boolean isAuthor;
        public boolean isLike;
        public int lev;
        public int likeNum;
        public String memberId;
        public String newsId;
        public String topCommentId;
        public int twoLevelNum;
        public String username;
        public String videoId;
    }
}
