// Stand-in for SmartRefreshLayout 1.x (not served): a layout that pulls its content to refresh or load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A user's pull (a vertical drag down at the content's top, or up at its bottom, past the threshold)
 * ends in autoRefresh() or autoLoadMore(), which start the listener at once; finishRefresh() and
 * finishLoadMore() end them. A RecyclerView content scrolled to its end also loads more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * These states are plain ints here, while the library reports the states through its
     * RefreshState enum, which has many more values.
     */
    public static final int STATE_IDLE = 0, STATE_RELEASE = 1, STATE_RUNNING = 2, STATE_FINISHED = 3, STATE_NO_MORE = 4;

    private View header, footer, content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, refreshing, loading, noMoreData;
    private boolean dragging, pullDown;
    private float downY;
    private int drag;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = child;
            else if (child instanceof RefreshFooter) footer = child;
            else if (content == null) setContent(child);
        }
    }

    private void setContent(View view) {
        content = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        header = replace(header, (View) newHeader);
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        footer = replace(footer, (View) newFooter);
        return this;
    }

    private View replace(View old, View view) {
        if (old != null) removeView(old);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a finished pull down does: false when disabled or already running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        show(header, STATE_RUNNING);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as a finished pull up does: false when disabled, out of data or already running. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        show(footer, STATE_RUNNING);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            noMoreData = false;
            // The header leaves view at the next layout, so its finished text is never seen here,
            // while in the library the header stays open showing that text for a moment before it
            // closes.
            show(header, STATE_FINISHED);
            show(footer, STATE_IDLE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        show(footer, noMoreData ? STATE_NO_MORE : STATE_FINISHED);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        show(footer, noMore ? STATE_NO_MORE : STATE_IDLE);
        return this;
    }

    private void show(View view, int state) {
        if (view instanceof RefreshHeader) ((RefreshHeader) view).onStateChanged(state);
        else if (view instanceof RefreshFooter) ((RefreshFooter) view).onStateChanged(state);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthSpec, child == content ? heightSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        int off = dragging ? drag : refreshing ? height(header) : loading ? -height(footer) : 0;
        if (content != null) content.layout(0, off, content.getMeasuredWidth(), off + content.getMeasuredHeight());
        if (header != null) header.layout(0, off - height(header), w, off);
        if (footer != null) footer.layout(0, h + off, w, h + off + height(footer));
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull(e.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = canPull(dy);
                if (dragging) {
                    // The drag follows the finger at half speed with no damping curve and no limit
                    // here, while the library damps the pull and stops it at a maximum distance.
                    drag = (int) (pullDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    show(pullDown ? header : footer, Math.abs(drag) >= threshold() ? STATE_RELEASE : STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean pulled = e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(drag) >= threshold();
                    if (!pulled || !(pullDown ? autoRefresh() : autoLoadMore())) show(pullDown ? header : footer, STATE_IDLE);
                }
                break;
        }
        return true;
    }

    private boolean canPull(float dy) {
        if (refreshing || loading || content == null || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return false;
        pullDown = dy > 0;
        return pullDown ? enableRefresh && !content.canScrollVertically(-1)
                : enableLoadMore && !noMoreData && !content.canScrollVertically(1);
    }

    private int threshold() {
        return Math.max(height(pullDown ? header : footer), (int) (48 * getResources().getDisplayMetrics().density));
    }
}
