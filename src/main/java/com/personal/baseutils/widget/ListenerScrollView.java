/*
 * Forwards every scroll change to an optional change listener. It also signals an optional bottom
 * listener twice over: when downward scrolling reaches the end of the single child, and when an
 * overscroll is clamped at the bottom edge.
 */
package com.personal.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滚动位置与滚到底部的 ScrollView
 */
public class ListenerScrollView extends ScrollView {
    private ScrollBottomListener bottomListener;
    private onScrollChanged changeListener;

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomListener(ScrollBottomListener listener) {
        this.bottomListener = listener;
    }

    public void setOnChangeListener(onScrollChanged listener) {
        this.changeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changeListener != null) changeListener.onChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Fires on every downward step while at the end, so it can repeat. For example, a 3000 px
        // child, a 1000 px view and scrollY 2000 meet the condition.
        if (bottomListener != null && child != null && t > oldt && t + getHeight() >= child.getMeasuredHeight()) {
            bottomListener.onBottom();
        }
    }

    /**
     * 已在底部仍继续上拉
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // scrollY > 0 separates a clamp at the bottom from a clamp at the top, where scrollY is 0.
        if (bottomListener != null && clampedY && scrollY > 0) bottomListener.onLoadMore();
    }

    public interface ScrollBottomListener {
        void onBottom();

        void onLoadMore();
    }

    public interface onScrollChanged {
        void onChanged(int l, int t, int oldl, int oldt);
    }
}
