/*
 * The constructor clears the container and adds count oval dots 6 dp across, each backed by its
 * own GradientDrawable kept in dots so later recolouring needs no view lookup; dot 0 starts
 * selected. Registered as a ViewPager page change listener, it recolours only in onPageSelected,
 * and count should equal the pager's page count for the dots to line up.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.util.SystemUtil;

/**
 * Fills the container with count dots and highlights the one of the selected page.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private final GradientDrawable[] dots;
    private final int selectedColor;
    private final int normalColor;

    public PageIndicator(Context context, LinearLayout container, int count) {
        selectedColor = ContextCompat.getColor(context, R.color.cf_main_color);
        normalColor = ContextCompat.getColor(context, R.color.white);
        container.removeAllViews();
        dots = new GradientDrawable[count];
        int size = SystemUtil.dip2px(context, 6);
        for (int i = 0; i < count; i++) {
            dots[i] = new GradientDrawable();
            dots[i].setShape(GradientDrawable.OVAL);
            dots[i].setColor(i == 0 ? selectedColor : normalColor);
            View dot = new View(context);
            dot.setBackground(dots[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot of margin on each side gives a full dot width, 6 dp, between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            container.addView(dot, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.length; i++) {
            // The selected index gets the main colour and every other dot white; a position at or
            // past count leaves all dots white.
            dots[i].setColor(i == position ? selectedColor : normalColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
