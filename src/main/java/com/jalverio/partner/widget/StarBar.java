/*
 * Draws five stars side by side from one reused path, grey underneath and orange clipped to the
 * filled share of each. A touch position becomes a mark through setStarMark, which clamps and
 * optionally rounds it and redraws, before the listener sees the result.
 */
package com.jalverio.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A five-star rating: the mark (0..5) fills the stars from the left; touching sets it, in whole
 * stars when integer marks are on.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    private boolean integerMark;
    private boolean enable = true;
    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Marks are kept in 0..5 and rounded up when integerMark is set: 7 becomes 5, -1 becomes
        // 0, and 3.2 becomes 4 with whole marks.
        float m = Math.max(0, Math.min(COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(m) : m;
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // Stars are 20 dp square with quarter-star gaps: at density 2 that is 40 px each plus 4
        // gaps of 10, so 240 px wide.
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float step = size * 1.25f;
        for (int i = 0; i < COUNT; i++) {
            buildStar(i * step, size);
            paint.setColor(Color.parseColor("#dddddd"));
            canvas.drawPath(star, paint);
            // The share of star i to colour: with a mark of 2.5, star 2 gets 0.5, so only its left
            // half is clipped in orange.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * step, 0, i * step + size * fill, size);
                paint.setColor(Color.parseColor("#ffb400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points alternate outer and inner radius every 36 degrees, starting straight up.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        float step = getHeight() * 1.25f;
        int i = (int) (Math.max(0, event.getX()) / step);
        // At height 40 each star plus gap spans 50 px: x = 120 gives star 2 and (120 - 100) / 40 =
        // 0.5, so 2.5; a touch in a gap caps at the next whole star, and one past the end clamps
        // to 5.
        setStarMark(i + Math.min(1, (event.getX() - i * step) / getHeight()));
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        return true;
    }
}
