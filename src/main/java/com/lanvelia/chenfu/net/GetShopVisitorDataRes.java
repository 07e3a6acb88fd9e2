/*
 * Holds visit and order totals as Strings, plus two lists, sevenView and sevenOrder, of entries
 * that each have a count, title, subtitle and value.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetShopVisitorDataRes extends BaseResponse {

    public DataDTO data;
    public Object ext;

    public static class DataDTO {
        public String orderPer;
        public List<SevenViewDTO> sevenView;
        public String orderNum;
        public String viewCount;
        public List<SevenOrderDTO> sevenOrder;

        /**
         * Has the same fields as SevenViewDTO but is a separate type, so the two are not
         * interchangeable.
         */
        public static class SevenOrderDTO {
            public int num;
            public String title;
            public Object subTitle;
            public String value;
        }

        public static class SevenViewDTO {
            public int num;
            public String title;
            public Object subTitle;
            public String value;
        }
    }
}
