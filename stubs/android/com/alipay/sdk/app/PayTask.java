// Stand-in for Alipay's PayTask (billing, not served here): every payment ends unpaid, as when the user cancels.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** The user's cancel: resultStatus 6001. */
    public static final Function<String, Map<String, String>> UNPAID = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    };
    /** The answer to payV2 for an order string; only test code may replace it. */
    public static Function<String, Map<String, String>> answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return answer.apply(orderInfo);
    }
}
