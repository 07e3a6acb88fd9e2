/*
 * Wraps a response as a code and msg envelope. isSuccess is null-safe and matches only
 * CODE_SUCCESS. showErrorMessage toasts the server's msg for failures and a generic error toast
 * for malformed responses; the activity overload also handles TOKEN_EXPIRED.
 */
package com.lanvelia.chenfu.base;

import android.text.TextUtils;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.util.OneClickLoginUtils;
import com.lanvelia.chenfu.util.ToastUtil;

public class BaseResponse {
    public int code;
    public String msg;

    public static boolean isSuccess(BaseResponse response) {
        if (response == null) {
            return false;
        }
        return response.code == Constant.CODE_SUCCESS;
    }

    public static void showErrorMessage(BaseResponse result, BaseActivity activity) {
        // A null result, a negative code or a null msg gives the generic toast; for example code
        // 500 with msg null gives the generic toast.
        if (result != null && result.code >= 0 && result.msg != null) {
            if (result.code != Constant.CODE_SUCCESS && !TextUtils.isEmpty(result.msg)) {
                ToastUtil.showToast(result.msg);
            }
            // For code 403 with msg "", no msg toast appears, yet stored data is still cleared and
            // one-click login starts for the given activity.
            if (result.code == Constant.TOKEN_EXPIRED) {
                CFApplication.getInstance().clearData();
                OneClickLoginUtils.OneClickLogin(activity);
            }
        } else {
            ToastUtil.showToast("接口出错啦");
        }
    }

    public static void showErrorMessage(BaseResponse result) {
        if (result != null && result.code >= 0 && result.msg != null) {
            if (result.code != Constant.CODE_SUCCESS && !TextUtils.isEmpty(result.msg)) {
                ToastUtil.showToast(result.msg);
            }
        } else {
            ToastUtil.showToast("接口出错啦");
        }
    }
}
