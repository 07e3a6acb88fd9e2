/*
 * Request body with account, code and real name strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class BindAlipayReq extends BaseRequest {
    public String account;
    public String code;
    public String realName;
}
