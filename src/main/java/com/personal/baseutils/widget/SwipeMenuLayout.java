/*
 * Lays the first child across the row's full width and chains the menu children past its right
 * edge. It then reveals them by scrolling horizontally from 0 to menuWidth. Touch handling takes
 * over horizontal drags, follows the finger within that range, and on release animates to fully
 * open or fully closed. The static viewCache is shared by every instance: expanding a row stores
 * it there, and a touch down on any other row closes it first.
 */
package com.personal.baseutils.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑显示菜单的行布局：第一个子 View 为内容（宽度铺满），其后的子 View 为依次排在右侧的菜单。
 * 同一时间只有一行展开，展开的那行由 getViewCache() 取得。
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by all rows. It is cleared when the recorded row closes or is detached.
     */
    private static SwipeMenuLayout viewCache;

    /**
     * The horizontal distance a drag must cover before the row takes the gesture from its
     * children.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean dragging;
    private int menuWidth;
    private float downX, lastX;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content child is measured with the parent's specs, and its height becomes the
            // row height. Menus are then measured with unconstrained width and exactly that
            // height.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                // menuWidth is the total width of the visible menus and serves as the scroll
                // limit.
                menuWidth += child.getMeasuredWidth();
            }
        }
        int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // For example, a 1080 px row with menus 200 and 150 wide places them at 1080–1280 and
            // 1280–1430, giving menuWidth 350.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Every new touch on this row first closes any other open row.
                if (viewCache != null && viewCache != this) viewCache.smoothClose();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement is checked. Past the slop, the parent (for example a
                // scrolling list) is told not to intercept, and later events go to onTouchEvent.
                if (swipeEnable && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming the down event makes MOVE and UP arrive here even when no child
                // consumes the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swipeEnable) break;
                dragging = true;
                // Moving the finger left raises scrollX. For example, scrollX 100, lastX 500 and
                // new x 460 give 140, which is then clamped to 0..menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps open when scrolled past half the menu. With menuWidth 350, a scroll of
                    // 176 opens and 175 closes.
                    if (getScrollX() > menuWidth / 2) smoothExpand();
                    else smoothClose();
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothExpand() {
        viewCache = this;
        smoothScrollTo(menuWidth);
    }

    public void smoothClose() {
        // Clears the cache only when it records this row, so an entry for another row is left in
        // place.
        if (viewCache == this) viewCache = null;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Cancels any running animation so two animators never drive scrollX at once.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row leaves the cache and resets to closed, so it starts closed if attached
        // again.
        if (viewCache == this) viewCache = null;
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
