/*
 * Callback with one tap method per record type, MainCommendBean or ChildCommendBean.
 */
package com.lanvelia.chenfu.dialog;

public interface OnCommendItemClickCallBack {
    void onItemClick(MainCommendBean.Data.Records records);

    void onItemClick2(ChildCommendBean.Data.Records records);

}
