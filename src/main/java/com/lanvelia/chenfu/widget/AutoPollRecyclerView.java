/*
 * A Runnable posted on the view's own message queue scrolls by the current step and reposts itself
 * while the running flag is set. start and stop flip that flag and clear pending posts, and setby
 * changes the step used from the next tick on.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls itself by (dx, dy) every frame while started, like a lottery wheel.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay between ticks in milliseconds; 16 ms gives roughly 60 ticks a second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private int dx = 200;
    private int dy = 200;
    private boolean running;
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(dx, dy);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setby(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public void start() {
        // Clearing any pending post first keeps a repeated start from queueing a second loop that
        // would double the scroll speed.
        removeCallbacks(pollTask);
        running = true;
        postDelayed(pollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }
}
