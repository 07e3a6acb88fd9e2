/*
 * Holds the order lines that can be reviewed. Each DataDTO pairs goods and order identifiers with
 * two nested config objects of the same shape, one for image reviews and one for text reviews,
 * each with its own points and enable values.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class OrderCommentAddRes extends BaseResponse {


    /**
     * One entry per reviewable order line; an empty or null list means there is nothing to show.
     */
    public List<DataDTO> data;

    public static class DataDTO {
        public String goodsId;
        public String goodsName;
        public String orderDetailId;
        public String orderId;
        public boolean isSelf;
        public String skuImage;
        public String skuName;
        public ImgConfigDTO imgConfig;
        public TextConfigDTO textConfig;

        public static class ImgConfigDTO {
            public String id;
            public int commentType;
            public int giveIntegral;
            public String updateBy;
            public int evaluateType;
            public int isEnable;
            /**
             * Typed Object, unlike the int textNum in TextConfigDTO, so it can hold null or
             * whatever value the payload gives, and callers must check its type before using it as
             * a number.
             */
            public Object textNum;
            public Object updateTime;
        }

        public static class TextConfigDTO {
            public String id;
            public int commentType;
            public int giveIntegral;
            public String updateBy;
            public int evaluateType;
            public int isEnable;
            public int textNum;
            public Object updateTime;
        }
    }
}
