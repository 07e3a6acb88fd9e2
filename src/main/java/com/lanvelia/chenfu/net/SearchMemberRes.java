/*
 * Paged member search result, with page metadata next to the member records; each record also
 * carries a follow flag.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class SearchMemberRes extends BaseResponse {

    /**
     * data : {"records":[{"memberId":"","avatar":"","userName":"","fanNum":""}],"total":0,"size":0,"current":0,"orders":[],"searchCount":true,"pages":0,"maxLimit":null,"countId":null,"optimizeCountSql":true}
     * ext : null
     */


    public DataDTO data;

    public static class DataDTO {
        /**
         * records : [{"memberId":"","avatar":"","userName":"","fanNum":""}]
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
         * Object since the sample shows null; it holds any value the payload gives.
         */
        public Object maxLimit;
        public Object countId;
        public boolean optimizeCountSql;
        public List<RecordsDTO> records;
        /**
         * A wildcard list, readable only as Object.
         */
        public List<?> orders;

        public static class RecordsDTO {
            /**
             * memberId :
             * avatar :
             * userName :
             * fanNum :
             */

            public String memberId;
            public String avatar;
            public String userName;
            /**
             * Fan count as text, so it is shown as given rather than computed.
             */
            public String fanNum;

            /**
             * Not in the sample JSON; it is false unless set, and being public it can be toggled
             * on the record after a follow action.
             */
            public boolean isFollow;
        }
    }
}
