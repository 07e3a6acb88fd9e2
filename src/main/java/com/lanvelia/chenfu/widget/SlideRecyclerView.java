/*
 * Three row fields carry the state: touchedItem is the row under the current finger-down, openItem
 * the row left open, and scrollingItem the row the Scroller animates. onInterceptTouchEvent
 * decides on down whether to take the gesture to close another open row, and on move whether to
 * start a horizontal drag. onTouchEvent moves the row with the finger, clamped to the menu width,
 * and on release lets smoothScrollItem snap it open or shut, with computeScroll advancing that
 * animation.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to reveal their last child, a menu laid out past the right edge of
 * the row. A touch on another row closes an open menu, and so does a change of the data.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private final Scroller scroller;
    private ViewGroup touchedItem;
    private ViewGroup openItem;
    private ViewGroup scrollingItem;
    /**
     * downX and downY hold the finger-down point; lastX holds the x of the previous move, so each
     * move scrolls by its own delta.
     */
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Set when a down closed another row; the rest of that gesture is consumed and ignored.
     */
    private boolean closing;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Aborting ends any running slide, so computeScroll stops moving scrollingItem, and
            // the open row then shuts at once.
            scroller.abortAnimation();
            if (openItem != null) {
                openItem.scrollTo(0, 0);
                openItem = null;
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter keeps the observer registered with at most one
        // adapter at a time.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                View child = findChildViewUnder(x, y);
                // Only a ViewGroup with two or more children can slide, since its last child is
                // the menu; a down anywhere else leaves touchedItem null.
                touchedItem = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1 ? (ViewGroup) child : null;
                // A down anywhere but the open row, even on empty space, closes that row and
                // intercepts, so no child receives this gesture.
                if (openItem != null && openItem != touchedItem) {
                    smoothScrollItem(openItem, 0);
                    openItem = null;
                    closing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting on a move takes the gesture from the child, which then receives
                // ACTION_CANCEL.
                if (startDrag(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * A horizontal move past the touch slop on a row starts dragging that row.
     */
    private boolean startDrag(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        // The horizontal distance must beat both the slop and the vertical distance: with slop 16,
        // 20 px right and 10 px down starts a drag, while 20 px right and 25 px down does not.
        if (touchedItem != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
            dragging = true;
            lastX = e.getX();
            // Ancestors are told not to intercept the rest of this gesture once the row drag
            // starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // Every event is swallowed while closing; the flag clears on up or cancel so the next
        // gesture starts fresh.
        if (closing) {
            closing = !end;
            return true;
        }
        // Drags can also start here, because when no child took the down, later events come
        // straight to this method without passing through interception; anything else gets the
        // normal list handling.
        if (!dragging && (action != MotionEvent.ACTION_MOVE || !startDrag(e))) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidth(touchedItem);
        if (action == MotionEvent.ACTION_MOVE) {
            // A finger moving 30 px left raises scrollX by 30 and reveals more of the menu; the
            // clamp keeps it within 0 to the menu width, so 250 with a 200 px menu stays at 200.
            int scrollX = (int) (touchedItem.getScrollX() + lastX - e.getX());
            touchedItem.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
            lastX = e.getX();
        } else if (end) {
            // A row pulled past half the menu opens fully: with a 200 px menu, releasing at 101
            // opens and at 100 shuts.
            boolean open = touchedItem.getScrollX() > menuWidth / 2;
            smoothScrollItem(touchedItem, open ? menuWidth : 0);
            openItem = open ? touchedItem : null;
            dragging = false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each drawing pass scrolls the row one step and invalidates to ask for the next frame,
        // until the Scroller reports it has finished.
        if (scrollingItem != null && scroller.computeScrollOffset()) {
            scrollingItem.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void smoothScrollItem(ViewGroup item, int toX) {
        // An unfinished slide is jumped to its end first, so its row is not left half open when
        // the Scroller is reused for another.
        if (scrollingItem != null && !scroller.isFinished()) {
            scrollingItem.scrollTo(scroller.getFinalX(), 0);
            scroller.abortAnimation();
        }
        scrollingItem = item;
        // A 200 ms slide from the row's current offset to toX.
        scroller.startScroll(item.getScrollX(), 0, toX - item.getScrollX(), 0, 200);
        invalidate();
    }

    private static int menuWidth(ViewGroup item) {
        // The menu is the row's last child; its width is 0 until the row has been laid out.
        return item.getChildAt(item.getChildCount() - 1).getWidth();
    }
}
