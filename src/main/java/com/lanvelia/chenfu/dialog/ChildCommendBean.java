/*
 * Holds a paged comment response: code and messages, a Data page of Records, and an empty Ext.
 * Each Records is a MultiItemEntity that can nest another Records and keeps a child count.
 */
package com.lanvelia.chenfu.dialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChildCommendBean {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;
    public static class Data {
        public List<Records> records;

        public static class Records implements MultiItemEntity {
            public String avatar;
            public String beUsername;
            public String contents;
            public String createTime;
            public String id;
            public boolean isAuthor;
            public boolean isLike;
            public int likeNum;
            public int lev;
            public int pos;
            /**
             * Refers to its own type, so a comment can carry one nested comment.
             */
            public Records records;
            public String topCommentId;
            public String userId;
            public String username;
            public String videoId;
            public String newsId;

            @Override
            public int getItemType() {
                // Every record reports type 1 whatever its lev, so a multi-type adapter needs a
                // layout registered for type 1.
                return 1;
            }
            /**
             * Starts at 0 and changes only through setChildNumber.
             */
            private int twoLevelNum = 0;
            public int getChildNumber() {
                return twoLevelNum;
            }
            public void setChildNumber(int childNumber) {
                this.twoLevelNum = childNumber;
            }
        }
    }
    public static class Ext {
    }


}
