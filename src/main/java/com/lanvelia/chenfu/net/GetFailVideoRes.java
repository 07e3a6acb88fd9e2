/*
 * Response for one video: counts and examineStatus are ints, while goodsId and
 * reasonForExamineFailure are typed Object. Those two can hold any value or null, so callers check
 * before treating them as text.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class GetFailVideoRes  extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {
        public int collectNum;
        public int commentNum;
        public String createTime;
        public int examineStatus;
        public int forwardNum;
        public Object goodsId;
        public String id;
        public int isDel;
        public int likeNum;
        public String memberId;
        public String picUrl;
        public Object reasonForExamineFailure;
        public String videoDescription;
        public String videoTypeId;
        public String videoUrl;
    }
}
