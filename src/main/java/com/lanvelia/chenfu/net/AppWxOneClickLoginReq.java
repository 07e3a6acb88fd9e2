/*
 * Request body carrying a single code string.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class AppWxOneClickLoginReq extends BaseRequest {
    public String code;
}
