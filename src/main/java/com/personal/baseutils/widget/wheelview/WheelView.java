/*
 * Builds every adapter item into an unattached vertical LinearLayout, measures and lays it out by
 * hand, and draws it shifted so that currentItem sits between two divider lines in the middle of
 * the view. During a drag, offset holds the partial movement in pixels. Each time it passes half
 * an item, the current item steps by one and every OnWheelChangedListener is told. Scroll
 * listeners hear the start on the first move and the finish on release, when offset snaps back to
 * 0.
 */
package com.personal.baseutils.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.personal.baseutils.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示 visibleItems 行，当前项居中。上下拖动换项，松手对齐到最近的一项。
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    /**
     * Pixel shift of the drawn items away from the centered position. During drags it stays within
     * half an item height.
     */
    private int offset;
    private float lastY;
    private boolean scrolling;
    /**
     * Never added as a child view, so this class alone measures, lays out and draws it.
     */
    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        currentItem = 0;
        offset = 0;
        itemsLayout.removeAllViews();
        // Creates every item view at once, with no reuse. Switching adapters resets to item 0
        // without notifying change listeners.
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            itemsLayout.addView(adapter.getItem(i, null, itemsLayout));
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes and the current index are ignored. A valid change notifies
        // listeners through changeItem.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) return;
        offset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void measureItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        // Item height comes from the first item only, so all items are treated as equally tall. An
        // empty wheel falls back to 40 dp.
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight()
                : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(width);
        // For example, 48 px items with 5 visible ask for 240 px, subject to the parent's height
        // spec.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Remeasures when an item has requested layout. This layout is not in the view tree, so
        // nothing else would lay it out again.
        if (itemsLayout.isLayoutRequested()) measureItems(getWidth());
        int top = getHeight() / 2 - itemHeight / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // For example, with a 240 px view and itemHeight 48, top is 96. With currentItem 3 and
        // offset 10, the shift is 96 - 144 + 10 = -38, so item 3 starts at 106.
        canvas.translate(0, top - currentItem * itemHeight + offset);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two lines frame the centered selection band.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter or a measured item height, touches are declined so other views can
        // receive them.
        if (viewAdapter == null || itemHeight == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                }
                offset += (int) (event.getY() - lastY);
                // lastY advances by the same truncated amount, so the sub-pixel remainder carries
                // into the next move instead of being lost.
                lastY += (int) (event.getY() - lastY);
                // With itemHeight 48, an offset of 30 exceeds 24, so it becomes -18 and the
                // previous item becomes current. A fast drag can step several items, and each step
                // fires its own change event.
                while (offset > itemHeight / 2 && currentItem > 0) {
                    offset -= itemHeight;
                    changeItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2 && currentItem < viewAdapter.getItemsCount() - 1) {
                    offset += itemHeight;
                    changeItem(currentItem + 1);
                }
                // At the first or last item the loops stop, so this clamp limits overscroll to
                // half an item.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the current item without animation. A tap with no movement
                // never reports scroll start or finish.
                offset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void changeItem(int newItem) {
        int old = currentItem;
        currentItem = newItem;
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, newItem);
    }
}
