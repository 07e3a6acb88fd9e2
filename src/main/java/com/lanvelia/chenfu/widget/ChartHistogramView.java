/*
 * setItems copies the list and invalidates; onDraw then works out the plot area from the padding
 * and the 10 dp text size, splits the width into equal slots, scales each bar to the largest value
 * and draws the bar, its label and optionally its value. The height is 200 dp unless the parent
 * fixes it or allows less.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvelia.chenfu.model.ChartHistogramItem;
import com.lanvelia.chenfu.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: one bar per item, scaled to the largest value, its label below and, if asked, its
 * value above.
 */
public class ChartHistogramView extends View {
    private final List<ChartHistogramItem> items = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SystemUtil.dip2px(context, 10));
    }

    public void setItems(List<ChartHistogramItem> list) {
        items.clear();
        items.addAll(list);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(SystemUtil.dip2px(getContext(), 200), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // The text size doubles as the unit for the spacing above and below the bars.
        float text = textPaint.getTextSize();
        float left = getPaddingLeft();
        // Two text heights are kept above the bars for the value text and two below for the
        // labels.
        float top = getPaddingTop() + text * 2;
        float bottom = getHeight() - getPaddingBottom() - text * 2;
        // Each item gets an equal slot; for example 300 px of inner width and 4 items give 75 px
        // slots.
        float slot = (getWidth() - left - getPaddingRight()) / items.size();
        // Starting at 1 keeps the divisor above zero, so data that is all zeros draws flat bars on
        // the baseline.
        int max = 1;
        for (ChartHistogramItem item : items) {
            max = Math.max(max, item.value);
        }
        for (int i = 0; i < items.size(); i++) {
            ChartHistogramItem item = items.get(i);
            float center = left + slot * (i + 0.5f);
            // The product is a float, so the scaling keeps fractions: value 5 of max 10 over a 100
            // px band puts the bar top 50 px above the baseline.
            float barTop = bottom - (bottom - top) * item.value / max;
            // item.color is a colour resource id, resolved to a colour on every draw.
            barPaint.setColor(ContextCompat.getColor(getContext(), item.color));
            // The bar is half the slot wide, a quarter slot on each side of the centre.
            canvas.drawRect(center - slot / 4, barTop, center + slot / 4, bottom, barPaint);
            if (item.label != null) {
                canvas.drawText(item.label, center, bottom + text * 1.5f, textPaint);
            }
            if (item.showValue) {
                canvas.drawText(String.valueOf(item.value), center, barTop - text / 2, textPaint);
            }
        }
    }
}
