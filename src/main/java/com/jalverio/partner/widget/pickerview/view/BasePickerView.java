/*
 * Builds a full-screen FrameLayout with a dim background, holds a subclass layout pinned to its
 * bottom, and shows or hides it by adding it to or removing it from the activity's
 * android.R.id.content view. The subclass layout must have btnCancel, btnSubmit and tvTitle ids,
 * and the subclass implements onSubmit. The submit button calls onSubmit before dismiss.
 */
package com.jalverio.partner.widget.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.pickerview.utils.PickerViewAnimateUtil;

/**
 * A picker panel at the bottom of the activity's content, over a dimmed layer, with a title bar
 * (取消 / title / 确定). 确定 calls onSubmit and closes; a cancelable picker also closes on a tap
 * on the dimmed layer.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private boolean cancelable;

    public BasePickerView(Context context, int layoutRes) {
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        // Black with alpha 0x60, drawn over the whole content area.
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelable starts false, so taps on the dim layer do nothing until
                // setCancelable(true).
                if (cancelable) {
                    dismiss();
                }
            }
        });
        // The layout is inflated against rootView without attaching it, then added with explicit
        // params so it spans the width and sits at the bottom.
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        // Being clickable, the panel takes taps on itself, so they do not reach rootView's dismiss
        // listener.
        contentView.setClickable(true);
        rootView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the selection before the panel is removed.
                onSubmit();
                dismiss();
            }
        });
    }

    protected abstract void onSubmit();

    public void setTitle(String title) {
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText(title);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        // Showing means rootView is attached to a parent.
        return rootView.getParent() != null;
    }

    public void show() {
        // Adding a view that already has a parent throws IllegalStateException, so a second show()
        // returns early.
        if (isShowing()) return;
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The animation runs on the panel only; the dim layer appears at once.
        contentView.startAnimation(AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        // Removes the panel without an animation.
        decorView.removeView(rootView);
    }
}
