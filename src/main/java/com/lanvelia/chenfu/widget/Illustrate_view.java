/*
 * The constructor builds all content in code: a white card with 8 dp rounded corners, 15 dp of
 * padding, a 16 sp title and a 14 sp explanation. The window sits at the top of the screen, spans
 * its width less 15 dp on each side and dims nothing behind it. setCancelable(false) keeps back
 * presses and outside touches from closing it, so it stays until code dismisses it.
 */
package com.lanvelia.chenfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelia.chenfu.util.SystemUtil;

/**
 * Explains at the top of the screen why storage access is asked for, while the system permission
 * prompt is up. The permission callbacks dismiss it.
 */
public class Illustrate_view extends Dialog {

    public Illustrate_view(Context context, int theme) {
        super(context, theme);
        int pad = SystemUtil.dip2px(context, 15);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SystemUtil.dip2px(context, 8));
        layout.setBackground(bg);
        TextView title = new TextView(context);
        title.setText("存储权限使用说明");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        TextView text = new TextView(context);
        text.setText("用于从相册选择图片、视频，以及保存图片到相册");
        text.setTextSize(14);
        text.setTextColor(Color.DKGRAY);
        // Half the padding above the explanation separates it from the title.
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example a 1080 px wide screen at 3x density, where 15 dp is 45 px, gives a 990 px
        // wide card.
        params.width = context.getResources().getDisplayMetrics().widthPixels - 2 * pad;
        params.gravity = Gravity.TOP;
        // A dim amount of 0 leaves the screen behind the card undarkened.
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        setCancelable(false);
    }
}
