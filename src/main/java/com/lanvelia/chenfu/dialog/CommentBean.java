/*
 * Plain data holder with no logic: an envelope of code, msg, message and an empty ext around one
 * comment's details, reply target, like fields and reply count.
 */
package com.lanvelia.chenfu.dialog;

public class CommentBean {

    public int code;
    public String msg;
    public Ext ext;
    public String message;
    public Data data;

    public static class Ext {
    }

    public static class Data {
        public String id;
        public String createTime;
        public String userId;
        public String username;
        public String beUserId;
        public String beUsername;
        public String videoId;
        public String contents;
        public String topCommentId;
        public String beContent;
        public String avatar;
        public int lev;
        public int isLike;
        public int likeNum;
        public int isAuthor;
        public int twoLevelNum;
    }
}
