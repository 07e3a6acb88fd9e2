/*
 * Response whose data is a list of cards, each with display fields, a background image URL and
 * review fields. examineStatus is an int while examineResult is a string, so status checks compare
 * numbers.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class CardListRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO {
        public String address;
        public String avatar;
        public String companyName;
        public String examineResult;
        public int examineStatus;
        public String id;
        public String phone;
        public String position;
        public String userName;
        public String backgroundImageUrl;
        public String email;
    }
}
