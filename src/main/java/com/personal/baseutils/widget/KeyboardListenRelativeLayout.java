/*
 * Infers keyboard visibility from this layout's own height. The tallest height seen so far is
 * taken as the keyboard-free height. Each later resize notifies the listener with SHOW when the
 * layout is shorter than that and HIDE when it is back at that height.
 */
package com.personal.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据高度变化判断软键盘显示(-3)或隐藏(-2)的 RelativeLayout（窗口需 adjustResize）
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
    private static final int KEYBOARD_STATE_HIDE = -2;
    private static final int KEYBOARD_STATE_SHOW = -3;

    private boolean hasInit;
    private int maxHeight;
    private IOnKeyboardStateChangedListener listener;

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size only seeds maxHeight and does not notify. For example, 1800 first, then
        // 1000 reports -3, then 1800 again reports -2.
        if (!hasInit) {
            hasInit = true;
            maxHeight = h;
            return;
        }
        maxHeight = Math.max(maxHeight, h);
        if (listener != null && h != oldh) {
            listener.onKeyboardStateChanged(h < maxHeight ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
        }
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
