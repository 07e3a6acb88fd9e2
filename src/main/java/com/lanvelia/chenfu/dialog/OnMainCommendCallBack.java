/*
 * Callback that either delivers a list of MainCommendBean records with a boolean flag or reports
 * failure.
 */
package com.lanvelia.chenfu.dialog;

import java.util.List;

public interface OnMainCommendCallBack {

    void onSuccess(boolean isDefaultCheck, List<MainCommendBean.Data.Records> records);

    void onFail();
}
