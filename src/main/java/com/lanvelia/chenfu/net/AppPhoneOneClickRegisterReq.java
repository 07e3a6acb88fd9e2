/*
 * Request body pairing a login token with an invitation code.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class AppPhoneOneClickRegisterReq extends BaseRequest {
    public String invitationCode;
    public String loginToken;
}
