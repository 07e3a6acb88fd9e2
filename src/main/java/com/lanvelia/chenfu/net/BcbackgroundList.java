/*
 * Response whose data is a plain list of images, each with an id, URL and local isselect flag
 * starting false.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class BcbackgroundList extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO {

        public String id;
        public String imageUrl;
        public boolean isselect = false;
    }

}
