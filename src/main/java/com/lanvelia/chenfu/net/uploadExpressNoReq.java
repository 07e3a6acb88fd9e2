/*
 * Sends an express tracking number and express id for the record named by id.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class uploadExpressNoReq extends BaseRequest {

    public String id;
    public String expressNo;
    public String expressId;
}
