// Stand-in for SmartRefreshLayout 1.x (not served): the text view behind ClassicsHeader and ClassicsFooter.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class InternalClassics extends TextView {
    private final String[] texts;

    /** texts: the text for each SmartRefreshLayout.STATE_* value, by index */
    protected InternalClassics(Context context, String... texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onStateChanged(0);
    }

    public void onStateChanged(int state) {
        setText(texts[state]);
    }
}
