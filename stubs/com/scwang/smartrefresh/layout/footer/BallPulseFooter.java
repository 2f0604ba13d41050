// Stand-in for SmartRefreshLayout 1.0.x BallPulseFooter: three dots shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * This stub is a static, centred line of dots. setSpinnerStyle ignores its style, unlike the
 * library footer, which draws animated pulsing balls.
 */
public class BallPulseFooter extends TextView implements RefreshFooter {
    public BallPulseFooter(Context context) {
        super(context);
        setText("● ● ●");
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
