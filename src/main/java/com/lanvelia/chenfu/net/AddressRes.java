/*
 * Paged address response: data holds page counters and a records list of address entries. The
 * outer class and both nested classes implement Serializable, so a whole response or a single
 * record can go through Java serialization along with its local isselect flag.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AddressRes extends BaseResponse implements Serializable {

    public DataDTO data;

    public static class DataDTO implements Serializable {
        public Object countId;

        public int current;
        public Object maxLimit;
        public boolean optimizeCountSql;
        public int pages;
        public boolean searchCount;
        public int size;
        public int total;
        public List<?> orders;
        /**
         * Records list stays null unless the response sets it, so check it before iterating.
         */
        public List<RecordsDTO> records;

        public static class RecordsDTO implements Serializable {
            public String address;
            public String city;
            public String consignee;
            public String county;
            public String id;
            public boolean isDefault;
            public String memberId;
            public String mobile;
            public String province;
            // Local selection state for the list UI
            public boolean isselect = false;
        }
    }

}
