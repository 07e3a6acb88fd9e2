/*
 * Splits entries into invalidList and validList, whose element types declare identical fields but
 * are separate classes.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class MyCarsRes extends BaseResponse{

    public DataDTO data;

    public static class DataDTO {
        public List<InvalidListDTO> invalidList;
        public List<ValidListDTO> validList;

        public static class InvalidListDTO {
            public String goodsName;
            public String skuName;
            public int qty;
            public String skuId;
            public String skuImage;
            public String goodsId;
            /**
             * A double, unlike the String prices elsewhere, so binary rounding applies to any sum;
             * for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double salePrice;
            public String id;
            public boolean stockout;
            /**
             * Starts false unless assigned; inventory just below is a boolean here, not a count.
             */
            public boolean isselect=false;
            public boolean inventory;
            public int isSelf;
        }

        public static class ValidListDTO {
            public String goodsName;
            public String skuName;
            public int qty;
            public String skuId;
            public String skuImage;
            public String goodsId;
            public double salePrice;
            public String id;
            public boolean stockout;
            public boolean isselect=false;
            public boolean inventory;
            public int isSelf;
        }
    }
}
