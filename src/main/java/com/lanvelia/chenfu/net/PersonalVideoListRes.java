/*
 * Paged list of the member's own videos. DataDTO holds page metadata (total, size, current, pages)
 * next to the records, and each record carries a selection flag that list code can change in
 * place.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class PersonalVideoListRes extends BaseResponse {


    /**
     * data : {"records":[{"id":"","picUrl":"","isselect":true,"likeNum":""}],"total":0,"size":0,"current":0,"orders":[],"searchCount":true,"pages":0,"maxLimit":null,"countId":null,"optimizeCountSql":true}
     */

    public DataDTO data;


    public static class DataDTO {
        /**
         * records : [{"id":"","picUrl":"","likeNum":"","isselect":false}]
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
         * Object because the sample shows null for both maxLimit and countId; they hold whatever
         * the payload gives.
         */
        public Object maxLimit;
        public Object countId;
        public boolean optimizeCountSql;
        public List<RecordsDTO> records;
        /**
         * A wildcard list, so its elements can be read only as Object.
         */
        public List<?> orders;

        public static class RecordsDTO {
            /**
             * id :
             * picUrl :
             * likeNum:
             * isselect : true
             */

            public String id;
            public String picUrl;
            /**
             * likeNum is a String here, so counts must be parsed before any arithmetic.
             */
            public String likeNum;
            /**
             * Not in the sample JSON; if it is never set, it stays at the int default of 0.
             */
            public int examineStatus;

            /**
             * 是否已选
             */
            public boolean isselect=false;
        }
    }
}
