/*
 * Response with one card's fields under data, including backgroundId and a fileList. Unlike the
 * list in CardAddReq, fileList here has no initialiser, so it stays null unless the response sets
 * it.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class CardEditRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {
        public String avatar;
        public String backgroundId;
        public String companyName;
        public String email;
        public String briefIntroduction;
        public String address;
        public String phone;
        public String userName;
        public String position;
        public List<String> fileList;
    }
}
