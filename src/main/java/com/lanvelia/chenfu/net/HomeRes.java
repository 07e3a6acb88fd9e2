/*
 * Holds the payload as lists of ads, hot and self goods entries, banners and categories, plus
 * avatar, marquee and image Strings and an isOfficial flag.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HomeRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public String shopAvatar;
        public List<AdListDTO> adList;
        public List<HotListDTO> hotList;
        public List<BannerListDTO> bannerList;
        public List<GoodsCategoryListDTO> goodsCategoryList;
        public String marquee;
        public String bothSexesSchoolImageUrl;
        public boolean isOfficial;
        public List<SelfListDTO> selfList;

        /**
         * SelfListDTO and HotListDTO have the same fields but are separate types.
         */
        public static class SelfListDTO {
            public String mainImageUrl;
            public String salePrice;
            public String saleNum;
            public String goodsName;
            public String id;
        }

        public static class HotListDTO {
            public String mainImageUrl;
            public String salePrice;
            public String saleNum;
            public String goodsName;
            public String id;
        }

        public static class GoodsCategoryListDTO {
            public String id;
            public String categoryName;
            public String categoryImageUrl;
        }

        /**
         * The only nested class here that implements Serializable; the outer HomeRes and DataDTO
         * do not, so only banner objects can be serialized on their own.
         */
        public static class BannerListDTO implements Serializable {
            public String name;
            public int type;
            public String jumpCode;
            /**
             * 0无跳转(默认)
             * 1跳商品列表
             * 2跳商品详情
             * 100为H5页面URL
             */
            public int jumpType;
            public String url;
        }

        public static class AdListDTO {
            public String imageUrl;
            public String jumpUrl;
        }
    }
}
