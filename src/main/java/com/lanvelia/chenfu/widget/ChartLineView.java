/*
 * Three setters copy their data or flag and invalidate; all geometry is worked out afresh in each
 * onDraw. onDraw finds the longest series and the largest value across all series, spaces points
 * evenly over that count, draws five grid lines and the x labels, then for each series draws a
 * legend entry, its line or curve, and optional dots and value texts. linePaint and textPaint are
 * shared by all these steps, so their style, colour and alignment are set again before each use.
 * The height is 220 dp unless the parent fixes it or allows less.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvelia.chenfu.model.ChartLineItem;
import com.lanvelia.chenfu.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of one or more series over shared x labels, with a legend on top. A series may hold
 * more values than there are labels; the labels then go under its last points.
 */
public class ChartLineView extends View {
    private final List<String> horiItems = new ArrayList<>();
    private final List<ChartLineItem> items = new ArrayList<>();
    private boolean isCurve;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(SystemUtil.dip2px(context, 2));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SystemUtil.dip2px(context, 10));
    }

    public void setHoriItems(List<String> list) {
        horiItems.clear();
        horiItems.addAll(list);
        invalidate();
    }

    public void setItems(List<ChartLineItem> list) {
        items.clear();
        items.addAll(list);
        invalidate();
    }

    public void setIsCurve(boolean isCurve) {
        this.isCurve = isCurve;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(SystemUtil.dip2px(getContext(), 220), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = textPaint.getTextSize();
        // The margins are in text heights: two each left, right and bottom, four at the top where
        // the legend sits.
        float left = getPaddingLeft() + text * 2;
        float right = getWidth() - getPaddingRight() - text * 2;
        float top = getPaddingTop() + text * 4;
        float bottom = getHeight() - getPaddingBottom() - text * 2;
        // count becomes the longest of the label list and every series, so a series longer than
        // the labels widens the x axis.
        int count = horiItems.size();
        // Starting at 1 keeps yOf from dividing by zero when every value is 0.
        int max = 1;
        for (ChartLineItem item : items) {
            count = Math.max(count, item.values.size());
            for (Integer value : item.values) {
                max = Math.max(max, value);
            }
        }
        if (count == 0) {
            return;
        }
        // With a single point step is 0 and everything sits at the left edge; a 700 px wide plot
        // with 8 points gives 100 px steps.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.LTGRAY);
        // Five grid lines, at quarter steps from bottom (i = 0) to top (i = 4), reusing yOf with a
        // max of 4.
        for (int i = 0; i <= 4; i++) {
            float y = yOf(i, 4, top, bottom);
            canvas.drawLine(left, y, right, y, linePaint);
        }
        // Labels are shifted to end under the last point: 7 values and 5 labels give offset 2, so
        // label 0 sits under point 2 and the last label under point 6.
        int offset = count - horiItems.size();
        for (int i = 0; i < horiItems.size(); i++) {
            canvas.drawText(horiItems.get(i), left + step * (i + offset), bottom + text * 1.5f, textPaint);
        }
        float legendX = left;
        for (ChartLineItem item : items) {
            int color = ContextCompat.getColor(getContext(), item.color);
            linePaint.setColor(color);
            linePaint.setStyle(Paint.Style.STROKE);
            // The legend is drawn at a fixed height of one text size from the view's top edge, not
            // offset by the top padding.
            canvas.drawLine(legendX, text, legendX + text * 2, text, linePaint);
            // The legend label is left-aligned, and the alignment is put back to centre for the
            // axis labels and value texts of the next pass.
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(item.label, legendX + text * 2.5f, text * 1.4f, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The next entry starts 5 text sizes plus the label width further on, leaving 2.5 text
            // sizes of space after this label.
            legendX += text * 3 + textPaint.measureText(item.label) + text * 2;
            // One Path is reused for all series, so it is cleared before each one.
            path.reset();
            for (int i = 0; i < item.values.size(); i++) {
                // Every series starts at the left edge, so one shorter than count ends before the
                // right edge.
                float x = left + step * i;
                float y = yOf(item.values.get(i), max, top, bottom);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (isCurve) {
                    float prevX = left + step * (i - 1);
                    float prevY = yOf(item.values.get(i - 1), max, top, bottom);
                    // Both control points sit at the midpoint x, one at the previous height and
                    // one at the current, giving an S-shaped segment that is flat at each data
                    // point.
                    path.cubicTo((prevX + x) / 2, prevY, (prevX + x) / 2, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            // The dots are filled, so the style is switched after the path has been stroked.
            linePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < item.values.size(); i++) {
                float x = left + step * i;
                float y = yOf(item.values.get(i), max, top, bottom);
                if (item.showPoint) {
                    canvas.drawCircle(x, y, text / 3, linePaint);
                }
                if (item.showValue) {
                    canvas.drawText(String.valueOf(item.values.get(i)), x, y - text / 2, textPaint);
                }
            }
        }
    }

    /**
     * Maps a value linearly from 0 at bottom to max at top; for example 30 of max 60 lands halfway
     * between them.
     */
    private static float yOf(int value, int max, float top, float bottom) {
        return bottom - (bottom - top) * value / max;
    }
}
