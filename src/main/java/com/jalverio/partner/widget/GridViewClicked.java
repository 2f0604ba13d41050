/*
 * A GridView that tells a registered listener when a finger lifts over empty space with no item
 * under it, and returns the listener's answer as the touch result. Every other gesture, and every
 * gesture when no listener is set, gets plain GridView handling.
 */
package com.jalverio.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 继承GridView，拦截点击GridView的空白区域时，本不应该触发对应item的事件
 */
public class GridViewClicked extends GridView {

    public GridViewClicked(Context context) {
        super(context);
    }

    public GridViewClicked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewClicked(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null listener means no empty-space handling at all.
     */
    OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener){
        this.mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(null == mTouchInvalidPosListener)
            return super.onTouchEvent(event);

        if (!isEnabled()) {
            // A disabled grid still consumes the touch when it is clickable or long-clickable, but
            // no item or listener handling runs.
            return isClickable() || isLongClickable();
        }

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // This maps the lift point to an adapter position. It gives INVALID_POSITION over a
            // gap between cells or below the last row.
            final int motionPosition = pointToPosition((int)event.getX(),(int) event.getY());

            if (motionPosition == INVALID_POSITION) {
                // The superclass still sees the UP event so its own touch tracking ends, but its
                // result is discarded in favour of the listener's.
                super.onTouchEvent(event);
                return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击空白区域监听器。
     * 当点击GridView的空白区域时回调。
     */
    public interface OnTouchInvalidPositionListener {
        /**
         * This receives the masked action, which from this class is always ACTION_UP.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

}
