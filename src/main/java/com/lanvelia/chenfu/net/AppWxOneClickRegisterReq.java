/*
 * Request body combining a code, invitation code, phone and verification code.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class AppWxOneClickRegisterReq extends BaseRequest {
    public String code;
    public String invitationCode;
    public String phone;
    public String verificationCode;
}
