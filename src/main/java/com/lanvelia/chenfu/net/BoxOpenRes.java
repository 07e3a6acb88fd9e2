/*
 * Result holder: data gives a drawn detail entry, an order id and an int index, while ext is an
 * empty type. goodsType on the detail is an int while price and odds stay strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class BoxOpenRes extends BaseResponse {
    public DataDTO data;
    public ExtDTO ext;

    public static class DataDTO {
        public BlindBoxDetailDTO blindBoxDetail;
        public String blindBoxOrderId;
        public int index;

        public static class BlindBoxDetailDTO {
            public String drawOdds;
            public int goodsType;
            public String id;
            public String img;
            public String price;
            public String title;
        }
    }

    /**
     * Declares no fields, so ext exposes no readable values.
     */
    public static class ExtDTO {
    }
}
