/*
 * Request body carrying a phone and a user name as strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class AgentApplyReq extends BaseRequest {
    public String phone;
    public String userName;
}
