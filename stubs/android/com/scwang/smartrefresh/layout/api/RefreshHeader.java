// Stand-in for SmartRefreshLayout 1.x (not served): a header view that shows the refresh state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** state: one of the SmartRefreshLayout.STATE_* constants */
    void onStateChanged(int state);
}
