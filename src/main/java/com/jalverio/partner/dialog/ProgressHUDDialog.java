/*
 * Full-screen loading spinner. createDialog builds the dialog, sets its layout and blocks
 * outside-touch cancel, while Back still cancels it as a Dialog does by default. setImage then
 * puts an image in the spinner view and rotates it forever.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.jalverio.partner.R;

/**
 * Loading indicator: a spinning image over the screen. Back cancels it; a touch outside doesn't.
 */
public class ProgressHUDDialog extends Dialog {

    /**
     * The constructor is private, so the content view is always set through createDialog. setImage
     * relies on that, because findViewById needs the layout.
     */
    private ProgressHUDDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public static ProgressHUDDialog createDialog(Context context) {
        ProgressHUDDialog dialog = new ProgressHUDDialog(context);
        dialog.setContentView(R.layout.dialog_progress_hud);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setImage(Context context, int resId) {
        ImageView imageView = (ImageView) findViewById(R.id.m_spinner_iv);
        imageView.setImageResource(resId);
        // The image rotates a full 360 degrees around its own center. Each turn takes 1000 ms,
        // repeats without end, and uses a linear interpolator so the speed stays constant.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }
}
