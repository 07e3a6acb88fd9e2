/*
 * Request body carrying a single box id.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class BoxOpenReq extends BaseRequest {
    public String boxId;
}
