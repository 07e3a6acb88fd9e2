package com.lanvelia.chenfu.jk;

import com.lanvelia.chenfu.net.OrderRes;

/**
 * OrderCouponListAdapter reports the coupon the user picked.
 */
public interface OnCouponCallBack {
    void OnCoupon(OrderRes.DataDTO.CouponList couponList);
}
