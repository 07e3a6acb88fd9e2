/*
 * Groups goods entries under a time String: data is a list of groups, and each group has a list of
 * ListDTO goods entries.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetMyGoodsFootprintRes extends BaseResponse {
    public List<DataDTO> data;

    public static class DataDTO {
        public String time;
        public List<ListDTO> list;

        public static class ListDTO {
            public String mainImageUrl;
            public String id;
            public String salePrice;
            public String goodsName;
            public String goodsId;
            public boolean isSelf;
            /**
             * Starts false and is the only field here with an initializer.
             */
            public boolean isselect=false;
        }
    }
}
