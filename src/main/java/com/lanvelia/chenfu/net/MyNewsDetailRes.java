/*
 * Holds one news item with its audit flag and remark, author avatar and a list of goods ids;
 * ExtDTO declares nothing.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class MyNewsDetailRes extends BaseResponse {
    public DataDTO data;
    public ExtDTO ext;

    public static class ExtDTO {

    }

    public static class DataDTO {
        public String createDate;
        public String id;
        public String auditRemark;
        public String title;
        public String newsTypeName;
        public String pic;
        public int auditFlag;
        public String content;
        public String createBy;
        public String columnId;
        public String avatar;
        /**
         * The element type is unspecified, so ids come out as Object.
         */
        public List<?> goodIds;
    }
}
