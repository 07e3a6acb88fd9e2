/*
 * Sends one sign-in date, as a String.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class ReplenishSignInTaskReq extends BaseRequest {

    /**
     * 日期
     */
    public String signDate;
}
