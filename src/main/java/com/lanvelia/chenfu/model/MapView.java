/*
 * Lays the regions out in a grid of four columns, filled row by row. setdata stores the data and
 * asks for a new layout and a redraw. onMeasure sizes the height from rows(), and onDraw paints
 * each box, then its title and count centred inside it. colorOf picks the fill by scanning the
 * ladder buckets.
 */
package com.lanvelia.chenfu.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetShopVisitorStatisticsRes;
import com.lanvelia.chenfu.util.SystemUtil;

/**
 * The visitors by region: one box per region with its name and count, filled with the colour of
 * the areaLadder bucket (min..max) its count falls in. Its height follows the number of regions.
 */
public class MapView extends View {
    /**
     * Fixed column count used by rows(), the box width and the x/y position of each box.
     */
    private static final int COLUMNS = 4;
    private GetShopVisitorStatisticsRes.DataDTO data;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int boxHeight;
    private final int gap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxHeight = SystemUtil.dip2px(context, 48);
        gap = SystemUtil.dip2px(context, 4);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SystemUtil.dip2px(context, 11));
    }

    public void setdata(GetShopVisitorStatisticsRes.DataDTO data) {
        this.data = data;
        // requestLayout is needed because the height depends on the region count; invalidate alone
        // would redraw at the old height.
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Ceiling division: 5 regions give (5 + 3) / 4 = 2 rows, while null data or a null list
        // gives 0 rows.
        return data == null || data.area == null ? 0 : (data.area.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row takes boxHeight plus gap, the last row included; 2 rows of 48dp + 4dp come to
        // 104dp plus padding. resolveSize lets an exact height from the parent win.
        int height = rows() * (boxHeight + gap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No rows means data or its list is null, so the loop below is skipped.
        if (rows() == 0) {
            return;
        }
        // Three gaps are taken from the content width before dividing by four; 400px of content
        // with an 8px gap gives (400 - 24) / 4 = 94px per box.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / (float) COLUMNS;
        float text = textPaint.getTextSize();
        for (int i = 0; i < data.area.size(); i++) {
            GetShopVisitorStatisticsRes.DataDTO.AreaDTO area = data.area.get(i);
            // Region index 5 lands in column 1 of row 1.
            float left = getPaddingLeft() + (i % COLUMNS) * (width + gap);
            float top = getPaddingTop() + (i / COLUMNS) * (boxHeight + gap);
            boxPaint.setColor(colorOf(area.num));
            canvas.drawRect(left, top, left + width, top + boxHeight, boxPaint);
            float center = left + width / 2;
            // The title's baseline sits a quarter of the text size above the middle and the
            // count's a full text size below, which keeps the two lines apart.
            canvas.drawText(area.title == null ? "" : area.title, center, top + boxHeight / 2f - text / 4, textPaint);
            canvas.drawText(String.valueOf(area.num), center, top + boxHeight / 2f + text, textPaint);
        }
    }

    private int colorOf(int num) {
        if (data.areaLadder != null) {
            for (GetShopVisitorStatisticsRes.DataDTO.AreaLadderDTO ladder : data.areaLadder) {
                // Both bounds are inclusive and the first matching bucket wins; its color is used
                // directly as a colour value. A count outside every bucket, or a null ladder,
                // falls through to R.color.f7.
                if (num >= ladder.min && num <= ladder.max) {
                    return ladder.color;
                }
            }
        }
        return ContextCompat.getColor(getContext(), R.color.f7);
    }
}
