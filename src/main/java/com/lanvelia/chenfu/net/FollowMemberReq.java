/*
 * Request body pairing a member id with a type string.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class FollowMemberReq extends BaseRequest {
        public String followMemberId;
        public String type;
}
