/*
 * Summary figures: totals and the per-day and per-month values come as preformatted strings, while
 * each comparison value is a BigDecimal. Keeping comparisons as BigDecimal lets callers test the
 * sign with signum or compareTo without parsing text.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.math.BigDecimal;

public class AgentHomeRes extends BaseResponse {

    public DataDTO data;
    public Object ext;


    public static class DataDTO {

        public String allIncome;
        public String allOrder;
        public String allTeam;
        public String allTurnover;
        public String avatar;
        public String balance;
        /**
         * Comparison values are BigDecimal, so use compareTo rather than equals: 1.0 and 1.00
         * differ under equals but compare as 0.
         */
        public BigDecimal monthIncomeCompareLastMonth;
        public String monthIncomeStr;
        public BigDecimal monthOrderCompareLastMonth;
        public String monthOrderStr;
        public BigDecimal monthTeamCompareLastMonth;
        public String monthTeamStr;
        public BigDecimal monthTurnoverCompareLastMonth;
        public String monthTurnoverStr;
        /**
         * Growth values are ints that stay 0 when absent, so dividing by nextGrowthValue needs a
         * zero check.
         */
        public int nextGrowthValue;
        public int nowGrowthValue;
        public String pcAdminUrl;
        public int roleType;
        public BigDecimal todayIncomeCompareYesterday;
        public String todayIncomeStr;
        public BigDecimal todayOrderCompareYesterday;
        public String todayOrderStr;
        public BigDecimal todayTeamCompareYesterday;
        public String todayTeamStr;
        public BigDecimal todayTurnoverCompareYesterday;
        public String todayTurnoverStr;
        public String userName;
    }
}
