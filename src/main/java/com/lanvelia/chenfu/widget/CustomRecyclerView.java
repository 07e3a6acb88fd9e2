/*
 * The constructor sets a horizontal LinearLayoutManager and a LinearSnapHelper. reportCenter finds
 * the child under the view's centre point and reports its adapter position, but only when the list
 * is idle, a callback is set and the position differs from the last one reported. It runs directly
 * on every scroll state change and is posted after every layout, once child positions are final.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;

/**
 * A horizontal carousel that snaps an item to its centre and, each time it comes to rest (after a
 * scroll or a layout), reports the adapter position of the centre item.
 */
public class CustomRecyclerView extends RecyclerView {
    private OnFollowMemberCallBack onFollowMemberCallBack;
    /**
     * The last position reported; NO_POSITION means the next centre found is always reported.
     */
    private int currentPosition = NO_POSITION;
    private final Runnable reportCenter = new Runnable() {
        @Override
        public void run() {
            if (getScrollState() != SCROLL_STATE_IDLE || onFollowMemberCallBack == null) {
                return;
            }
            View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
            int position = center == null ? NO_POSITION : getChildAdapterPosition(center);
            if (position != NO_POSITION && position != currentPosition) {
                currentPosition = position;
                onFollowMemberCallBack.OnFollowMember(position);
            }
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack) {
        this.onFollowMemberCallBack = onFollowMemberCallBack;
        // Resetting makes the new callback receive the current centre at the next idle check, even
        // if it equals the last one reported.
        currentPosition = NO_POSITION;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Removing before posting collapses several layouts in quick succession into one pending
        // report.
        removeCallbacks(reportCenter);
        post(reportCenter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Run at once rather than posted; it returns straight away for any state but idle, so only
        // the moment scrolling comes to rest reports.
        reportCenter.run();
    }
}
