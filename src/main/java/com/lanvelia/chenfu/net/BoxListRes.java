/*
 * Response with one box summary, per-box counts, detail entries and a list of rule strings under
 * data. CountListDTO names its box by boxId, while BlindBoxDTO and DetailListDTO carry their own
 * id. Odds, prices and counts are all strings, so numeric use needs parsing.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class BoxListRes extends BaseResponse {
    public DataDTO data;
    public Object ext;

    public static class DataDTO {
        public BlindBoxDTO blindBox;
        public List<CountListDTO> countList;
        public List<DetailListDTO> detailList;
        public List<String> ruleList;

        public static class BlindBoxDTO {
            public String bindBoxImage;
            public String blindBoxTitle;
            public String id;
        }

        public static class CountListDTO {
            public String bindBoxImage;
            public String blindBoxTitle;
            public String boxId;
            public String count;
        }

        public static class DetailListDTO {
            public String drawOdds;
            public String id;
            public String img;
            public String price;
            public String title;
        }
    }
}
