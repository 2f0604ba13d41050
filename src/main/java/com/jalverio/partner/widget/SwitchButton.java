/*
 * Draws its own track and thumb from CompoundButton's checked and enabled states; the toggling on
 * tap comes from CompoundButton's click handling.
 */
package com.jalverio.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track (green when checked, grey when not) with a white thumb; a
 * tap toggles it. Disabled, it is drawn faded and ignores taps.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach performClick, which toggles; the default button drawable and
        // background are removed so only onDraw's shapes show.
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 by 28 dp unless the parent fixes the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setAlpha(255);
        paint.setColor(isChecked() ? Color.parseColor("#4cd964") : Color.parseColor("#dddddd"));
        // Applied after setColor because setting a colour also resets the paint's alpha.
        if (!isEnabled()) paint.setAlpha(128);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        if (!isEnabled()) paint.setAlpha(128);
        // The thumb sits at the checked end, inset 2 px from the track edge.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - 2, paint);
    }
}
