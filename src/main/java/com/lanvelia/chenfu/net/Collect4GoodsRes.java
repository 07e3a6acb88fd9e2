/*
 * Response listing goods with display fields, an int isSelf and a local isselect flag starting
 * false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class Collect4GoodsRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO {

        public String goodsName;
        public String id;
        public int isSelf;
        public String mainImageUrl;
        public String salePrice;
        public boolean isselect = false;
    }



}
