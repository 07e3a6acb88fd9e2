/*
 * Paged video search result with the same page-metadata shape as SearchMemberRes and
 * PersonalVideoListRes. Each class declares its own nested types, so the three are not
 * interchangeable.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class SearchVideoRes extends BaseResponse {

    /**
     * data : {"records":[{"id":"","avatar":"","userName":"","videoDescription":"","picUrl":"","likeNum":""}],"total":0,"size":0,"current":0,"orders":[],"searchCount":true,"pages":0,"maxLimit":null,"countId":null,"optimizeCountSql":true}
     * ext : null
     */


    public DataDTO data;

    public static class DataDTO {
        /**
         * records : [{"id":"","avatar":"","userName":"","videoDescription":"","picUrl":"","likeNum":""}]
         * total : 0
         * size : 0
         * current : 0
         * orders : []
         * searchCount : true
         * pages : 0
         * maxLimit : null
         * countId : null
         * optimizeCountSql : true
         */

        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        /**
         * Object because the sample shows null for maxLimit and countId.
         */
        public Object maxLimit;
        public Object countId;
        public boolean optimizeCountSql;
        public List<RecordsDTO> records;
        /**
         * A wildcard list, so elements come back as Object.
         */
        public List<?> orders;

        public static class RecordsDTO {
            /**
             * id :
             * avatar :
             * userName :
             * videoDescription :
             * picUrl :
             * likeNum :
             */

            public String id;
            public String avatar;
            public String userName;
            public String videoDescription;
            public String picUrl;
            /**
             * A String here, while VideoLIstRes keeps likeNum as an int and adds a separate
             * likeNumStr.
             */
            public String likeNum;
        }
    }
}
