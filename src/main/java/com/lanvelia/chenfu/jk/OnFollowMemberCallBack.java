package com.lanvelia.chenfu.jk;

/**
 * A row at position was acted on; ShoppingCartAdapter passes -1 when the cart changed.
 */
public interface OnFollowMemberCallBack {
    void OnFollowMember(int position);
}
