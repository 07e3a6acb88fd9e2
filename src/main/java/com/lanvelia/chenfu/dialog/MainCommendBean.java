/*
 * Response shape for a page of top-level comments: an envelope with code and msg around a records
 * list. Each record is an expandable adapter item with level 0 and item type 0. Its sub items are
 * the reply rows and a trailing more row, which the fragment adds. twoLevelNum is the total reply
 * count, while childList holds the replies already fetched.
 */
package com.lanvelia.chenfu.dialog;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MainCommendBean {

    public int code;
    public String msg;
    public Ext ext;
    public String message;
    public Data data;

    public static class Ext {
    }

    public static class Data {

        public List<Records> records;

        public static class Records extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

            public String id;
            public String createTime;
            public String userId;
            public String username;
            public boolean isAuthor;
            public String memberId;
            public String newsId;
            public String videoId;
            public String contents;
            public String topCommentId;
            public String avatar;
            public int lev;
            public boolean isLike;
            public int likeNum;
            /**
             * Adapter index where the fragment inserts a reply to this comment.
             */
            public int pos;

            public int twoLevelNum;

            /**
             * Starts empty, so getChildList returns a list unless setChildList is given null; the
             * fragment appends fetched replies to it.
             */
            private List<ChildCommendBean.Data.Records> childList = new ArrayList<>();


            /**
             * 获取子列表
             */
            public List<ChildCommendBean.Data.Records> getChildList() {
                return childList;
            }

            /**
             * 设置子评论列表
             */
            public void setChildList(List<ChildCommendBean.Data.Records> childList) {
                this.childList = childList;
            }


            /**
             * 获取子评论数
             */
            public int getChildNumber() {
                return twoLevelNum;
            }

            /**
             * 设置子评论数
             */
            public void setChildNumber(int childNumber) {
                this.twoLevelNum = childNumber;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public int getLevel() {
                return 0;
            }
        }
    }
}
