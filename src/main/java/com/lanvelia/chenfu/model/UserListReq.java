package com.lanvelia.chenfu.model;

import java.util.List;

/**
 * The accounts kept under SP "userlist": written with Gson and read with fastjson, so public
 * fields and default constructors.
 */
public class UserListReq {
    public List<Data> data;

    public static class Data {
        public String img;
        public String phone;
        public String token;
        public String userid;
    }
}
