/*
 * User payload holding id, profile fields, a token with its expiry time, invite and level codes,
 * and whether the account was newly registered.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class UserRes extends BaseResponse {
    public UserRes.Data data;

    public static class Data {
        public String id;
        public String avatar;
        public String loginTime;
        public String userName;
        public String phone;
        public String token;
        /**
         * The expiry time is a String, so it must be parsed before it is compared with the current
         * time.
         */
        public String expireTime;
        public String inviteCode;
        public String levelCode;
        public boolean newlyRegister;
    }
}
