/*
 * Holds a star value, goods image and name, an isSelf flag and two config objects, imgConfig and
 * textConfig.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class OrderCommentAddAgainRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public int evaluateStar;
        public ImgConfigDTO imgConfig;
        public String skuImage;
        public String goodsName;
        public TextConfigDTO textConfig;
        public boolean isSelf;

        public static class ImgConfigDTO {
            public String id;
            public Object updateTime;
            public int giveIntegral;
            public String updateBy;
            /**
             * isEnable is an int code, not a boolean.
             */
            public int isEnable;
            public int commentType;
            public int evaluateType;
            /**
             * Typed Object here but int in TextConfigDTO, so the two config classes differ only in
             * this field's type.
             */
            public Object textNum;
        }

        public static class TextConfigDTO {
            public String id;
            public Object updateTime;
            public int giveIntegral;
            public String updateBy;
            public int isEnable;
            public int commentType;
            public int evaluateType;
            public int textNum;
        }
    }
}
