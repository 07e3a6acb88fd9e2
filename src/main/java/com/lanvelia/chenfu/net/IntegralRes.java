/*
 * Holds an integral value as a String and a boolean sign-in flag for today.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class IntegralRes extends BaseResponse{
    public DataDTO data;

    public static class DataDTO {
        public String integral;
        public boolean todayIsSignIn;
    }
}
