package com.lanvelia.chenfu.jk;

/**
 * An item was tapped; value is what the adapter passes (an id, a code, "refresh" or "").
 */
public interface OnItemClickCallBack {
    void OnItemClick(String value);
}
