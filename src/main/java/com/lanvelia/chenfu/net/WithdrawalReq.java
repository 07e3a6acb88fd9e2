/*
 * Sends the amount to withdraw as a String.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class WithdrawalReq extends BaseRequest {
    public String withdrawalAmount;
}
