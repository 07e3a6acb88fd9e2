/*
 * Holds a flat list of goods entries, each with an image, sales count, id, price and name as
 * Strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GuessYouLikeRes extends BaseResponse {
    public List<DataDTO> data;

    public static class DataDTO {
        public String mainImageUrl;
        public String saleNum;
        public String id;
        public String salePrice;
        public String goodsName;
    }
}
