/*
 * Returns data as a String, so the flag in its comment needs a string comparison.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class GetNewMemberCouponRes extends BaseResponse {

    public String data;		// 领取成功 新人礼包任务：false=未完成；true=已完成
}
