/*
 * Response whose data is a flat list of categories, each with a name, image URL and a local
 * isselect flag starting false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class CategoryListRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO {
        public String id;
        public String categoryName;
        public String categoryImageUrl;
        public boolean isselect = false;
    }

}
