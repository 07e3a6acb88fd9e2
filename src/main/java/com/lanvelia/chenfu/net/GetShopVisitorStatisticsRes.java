/*
 * Holds visitor breakdowns in three lists that share the AreaDTO entry type, plus a list of
 * integer min, max and color entries.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetShopVisitorStatisticsRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {
        public List<AreaDTO> brand;
        public List<AreaDTO> area;
        public List<AreaDTO> platform;
        public List<AreaLadderDTO> areaLadder;

        /**
         * All three values are ints; nothing here checks that min is at most max.
         */
        public static class AreaLadderDTO {
            public int min;
            public int max;
            public int color;
        }

        public static class AreaDTO {
            public int num;
            public String title;
            public String subTitle;
            public String value;
        }
    }
}
