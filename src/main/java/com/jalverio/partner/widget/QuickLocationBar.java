/*
 * Maps the finger's height to one of 27 labels, reports each new label to the listener and echoes
 * it in the optional dialog view, then clears on release. onTouchEvent sets choose and onDraw
 * colours that row, so the two share it.
 */
package com.jalverio.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index bar beside a list: touching a letter reports it and shows it in the dialog text
 * view while the finger is down.
 */
public class QuickLocationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener letterChangeListener;
    private TextView textDialog;
    /**
     * -1 means no letter is touched or highlighted.
     */
    private int choose = -1;

    public interface OnTouchLetterChangeListener {
        void touchLetterChange(String s);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetterChangeListener(OnTouchLetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        // Text is 80% of the row height or of the bar width, whichever is smaller; each baseline
        // sits a fifth of a row above its row's bottom.
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At 540 px tall each row is 20 px, so y = 45 gives 45 / 540 * 27 = 2.25, index 2, "C";
        // the cast truncates toward zero, so y = -10 still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the same letter fire again on the next touch.
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.GONE);
                }
                break;
            default:
                // Firing only on a change keeps a resting finger from repeating a letter; the
                // range check drops touches beyond the bar.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (letterChangeListener != null) {
                        letterChangeListener.touchLetterChange(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
