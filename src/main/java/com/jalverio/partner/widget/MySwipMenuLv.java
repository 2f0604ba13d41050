package com.jalverio.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * A SwipeMenuListView inside a swiping parent (a ViewPager): while a finger is on the list the
 * parent is kept from taking the gesture, so a row swipe opens its menu instead of turning the
 * page.
 */
public class MySwipMenuLv extends SwipeMenuListView {
    private ViewGroup nestedParent;

    public MySwipMenuLv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup nestedParent) {
        this.nestedParent = nestedParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            int action = ev.getActionMasked();
            nestedParent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
