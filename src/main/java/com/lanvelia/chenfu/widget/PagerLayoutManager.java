/*
 * The PagerSnapHelper and the child-attach listener follow the RecyclerView's window attachment,
 * added in onAttachedToWindow and removed in onDetachedFromWindow, so the manager can attach again
 * later. scrollVerticallyBy stores each scroll delta in drift before delegating, and the detach
 * callback reads it to tell which way the list moved when a page left. Once scrolling goes idle,
 * onScrollStateChanged asks the snap helper for the page in view.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that snaps one full page at a time and tells its listener when the first page is
 * laid out, when a page leaves the screen and when scrolling stops on a page.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageChangedListener onPageChangedListener;
    /**
     * Sign of the last scroll: >= 0 means towards the next page.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires whenever a child attaches and is then the only child, which is the case for
            // the first page laid out.
            if (onPageChangedListener != null && getChildCount() == 1) {
                onPageChangedListener.onPageInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onPageChangedListener != null) {
                // isNext is true when the last delta was zero or positive, meaning the list was
                // moving toward later positions as this page left.
                onPageChangedListener.onPageRelease(getPosition(view), drift >= 0);
            }
        }
    };

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is attached here because it needs the RecyclerView, which is only known
        // once the manager is attached.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        // Attaching null removes the helper's listeners from the list, so the next
        // onAttachedToWindow can attach it again.
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || onPageChangedListener == null) {
            return;
        }
        // findSnapView gives null when there are no children, in which case nothing is reported.
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            int position = getPosition(snapView);
            // isBottom is true only on the last item, for example position 9 of 10 items.
            onPageChangedListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // drift keeps the requested delta, even when the list reaches an end and super consumes
        // less.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public interface OnPageChangedListener {
        void onPageInitComplete();

        void onPageRelease(int position, boolean isNext);

        void onPageSelected(int position, boolean isBottom);
    }
}
