/*
 * Receives the reply records from a successful reply fetch; there is no failure method.
 */
package com.lanvelia.chenfu.dialog;

import java.util.List;

public interface OnChildCommendCallBack {
    void onSuccess(List<ChildCommendBean.Data.Records> records);

}
