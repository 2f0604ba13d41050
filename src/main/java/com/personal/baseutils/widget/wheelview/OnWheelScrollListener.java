/*
 * Callback pair marking the start and end of a user drag on a wheel.
 */
package com.personal.baseutils.widget.wheelview;

/**
 * 滚轮开始 / 结束滚动
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
