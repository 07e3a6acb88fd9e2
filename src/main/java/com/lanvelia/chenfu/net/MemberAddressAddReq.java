package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

/**
 * One request type serves both add and update; id decides which.
 */
public class MemberAddressAddReq extends BaseRequest {

    public String province;    //所在省
    public String city;    //所在市
    public String county;    //所在县
    public String address;    //详细地址
    public String consignee;    //收件人
    public String mobile;    //收件人电话
    public boolean isDefault;    //是否默认（false：否 true：是）默认：false
    public String id;//地址id，新增是传空，更新是传地址id
}
