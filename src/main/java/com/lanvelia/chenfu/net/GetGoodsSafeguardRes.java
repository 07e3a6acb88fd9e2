/*
 * Response with a price string and a list of titled entries, each with a description and a local
 * ishide flag starting false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetGoodsSafeguardRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {

        public String price;
        public List<ListDTO> list;

        public static class ListDTO {

            public String title;
            public String desc;
            public boolean ishide = false;
        }

    }
}
