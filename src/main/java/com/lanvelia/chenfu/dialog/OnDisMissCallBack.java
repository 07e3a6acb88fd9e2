/*
 * Callback with a single notification, onDismiss, that takes no arguments.
 */
package com.lanvelia.chenfu.dialog;

public interface OnDisMissCallBack {
    void onDismiss();
}
