/*
 * The constructor lays out a centred ProgressBar above a white title TextView that starts hidden,
 * on a transparent window background. setTitle is overridden to write into that TextView instead
 * of the window title, and hides it again for a null or empty title, so one dialog can be reused
 * with or without text.
 */
package com.lanvelia.chenfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of BaseActivity and BaseFragment: a spinner with an optional title.
 */
public class Loading_view extends Dialog {
    private final TextView titleView;

    public Loading_view(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only touches outside are blocked; setCancelable is never called, so a back press still
        // cancels the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // TextUtils.isEmpty covers both null and "", so either hides the title again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
