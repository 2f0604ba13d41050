package com.jalverio.partner.widget.pickerview.utils;

import android.view.Gravity;

import com.jalverio.partner.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Get default animation resource
     *
     * @param gravity       The gravity of the dialog
     * @param isInAnimation In or out animation
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                return INVALID;
        }
    }
}
