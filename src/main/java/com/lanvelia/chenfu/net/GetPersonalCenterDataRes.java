/*
 * Holds a user's profile values as flat fields: counters as Strings and a single boolean follow
 * flag.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class GetPersonalCenterDataRes extends BaseResponse {
    public DataDTO data;

    public static class DataDTO {
        public String userName;
        public String fanNum;
        public String followNum;
        public boolean isFollow;
        public String backgroundImageUrl;
        public String id;
        public String avatar;
        public String personalContent;
        public String likeNum;
    }
}
