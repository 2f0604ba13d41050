/*
 * Draws adapter items as fixed-height rows around the middle. current is the index drawn in the
 * middle, and offset is drag distance in pixels not yet turned into whole rows. Each move adds to
 * offset, and every half row past the middle shifts current by one and takes a full row back off
 * offset. setCurrentItem and the finger-lift branch set offset to 0, so a settled wheel shows
 * current exactly centred.
 */
package com.jalverio.partner.widget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalverio.partner.widget.pickerview.adapter.WheelAdapter;
import com.jalverio.partner.widget.pickerview.listener.OnItemSelectedListener;
import com.jalverio.partner.widget.pickerview.model.IPickerViewData;

/**
 * A vertical wheel: the middle row is the selected item; dragging moves it a row at a time, and
 * the listener hears the selection when the finger lifts. Cyclic wheels wrap around.
 */
public class WheelView extends View {
    /**
     * Rows in the measured height; onDraw paints one extra row above and below so rows dragged
     * into view appear.
     */
    private static final int VISIBLE_ITEMS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rows are 2.2 times the text size, so 17sp text gives 37.4sp rows.
     */
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label = "";
    private boolean cyclic;
    private int current;
    /**
     * Stays within half a row of 0 while dragging, except at either end of a non-cyclic wheel,
     * where extra drag builds up until the finger lifts.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current index, clamped to the new count.
        setCurrentItem(current);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamps into 0..count-1: count 12 with index 20 gives 11, and an empty adapter gives 0
        // because count - 1 is -1.
        current = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to two rows wide and seven rows tall unless the parent fixes the size.
        setMeasuredDimension(resolveSize((int) (itemHeight * 2), widthMeasureSpec), resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        float center = getHeight() / 2f;
        paint.setColor(Color.parseColor("#dddddd"));
        // Two lines, one row apart, mark the selection band.
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        // ascent is negative, so this offset centres the text vertically on y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // With 7 visible rows, i runs from -4 to 4: nine rows.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = current + i;
            if (cyclic) {
                // Modulo twice keeps the index non-negative: -1 with count 12 gives ((-1 % 12) +
                // 12) % 12 = 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = center + i * itemHeight + offset;
            // Only a row whose centre is within half a row of the middle is drawn dark.
            paint.setColor(Math.abs(y - center) < itemHeight / 2 ? Color.parseColor("#2a2a2a") : Color.parseColor("#a8a8a8"));
            canvas.drawText(itemText(index) + label, getWidth() / 2f, y + baseline, paint);
        }
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            // Integers are padded to two digits: 5 becomes "05" and 2024 stays "2024".
            return String.format("%02d", item);
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        int count = adapter.getItemsCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier items to the middle.
                while (offset > itemHeight / 2 && (cyclic || current > 0)) {
                    // Adding count keeps the result non-negative when current is 0 on a cyclic
                    // wheel.
                    current = (current - 1 + count) % count;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && (cyclic || current < count - 1)) {
                    current = (current + 1) % count;
                    offset += itemHeight;
                }
                break;
            // Catches ACTION_UP, ACTION_CANCEL and any other action. Each one snaps the wheel and
            // notifies the listener, whether or not current changed.
            default:
                offset = 0;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(current);
                }
                break;
        }
        invalidate();
        // Returning true after ACTION_DOWN keeps the later move and up events coming to this view.
        return true;
    }
}
