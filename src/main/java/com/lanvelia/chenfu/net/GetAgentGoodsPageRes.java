/*
 * Paged goods response shaped like AgentGoodsListRes, but isSelf, minGoodsIncome and saleNum are
 * typed Object here. Those three hold whatever value the response gives, so callers check the
 * runtime type before using them as numbers or text.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetAgentGoodsPageRes extends BaseResponse {

    public DataDTO data;

    public static class DataDTO {

        public Object countId;
        public int current;
        public Object maxLimit;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public int size;
        public int total;
        public List<?> orders;
        public List<RecordsDTO> records;

        public static class RecordsDTO {

            public String goodsName;
            public String id;
            public boolean isAgent;
            public Object isSelf;
            public String mainImageUrl;
            public Object minGoodsIncome;
            public Object saleNum;
            public String salePrice;
        }
    }
}
