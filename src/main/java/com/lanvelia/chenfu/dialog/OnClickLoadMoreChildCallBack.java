/*
 * Called when a more-replies row is tapped, with that row's count text, spinner and row data.
 */
package com.lanvelia.chenfu.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

public interface OnClickLoadMoreChildCallBack {
    void onClickMoreChild(TextView tvExpandNum, ProgressBar loadingImageView, MoreCommendBean moreCommendBean);

}
