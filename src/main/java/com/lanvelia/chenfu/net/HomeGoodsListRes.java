/*
 * Holds goods grouped by category: each DataDTO carries a category id, a column image and its own
 * list of goods entries, all as String fields.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class HomeGoodsListRes extends BaseResponse{


    public List<DataDTO> data;

    public static class DataDTO {
        public String categoryId;
        public List<GoodsListDTO> goodsList;
        public String specialColumnImageUrl;

        public static class GoodsListDTO {
            public String saleNum;
            public String id;
            public String salePrice;
            public String goodsName;
            public String mainImageUrl;
        }
    }
}
