/*
 * Response whose data is a single boolean, false unless set.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class BooleanRes extends BaseResponse {
    public boolean data;
}
