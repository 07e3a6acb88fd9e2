/*
 * Changes the phone number, carrying the new number with newCode and oldCode.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class UpdatePhoneReq extends BaseRequest {

    public String newCode;
    public String oldCode;
    public String phone;
}
