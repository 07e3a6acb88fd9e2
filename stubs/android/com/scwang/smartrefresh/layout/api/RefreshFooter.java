// Stand-in for SmartRefreshLayout 1.x (not served): a footer view that shows the load-more state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /** state: one of the SmartRefreshLayout.STATE_* constants */
    void onStateChanged(int state);
}
