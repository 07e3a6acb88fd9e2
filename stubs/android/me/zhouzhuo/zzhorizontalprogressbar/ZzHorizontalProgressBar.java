// Stand-in for ZzHorizontalProgressBar (not served): a rounded horizontal bar filled to progress / max.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100, progress;

    /**
     * Only View's own attributes are read from attrs here, while the library also reads its custom
     * attributes from them, such as its colors.
     */
    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(0xFFE5E5E5);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float fraction = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / (float) max));
        if (fraction == 0) return;
        paint.setColor(0xFF4FB4FF);
        rect.set(0, 0, Math.max(h, w * fraction), h);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
