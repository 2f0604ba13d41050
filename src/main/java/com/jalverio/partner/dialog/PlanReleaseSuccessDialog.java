package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jalverio.partner.R;

/**
 * "发布成功" notice after a learning plan is published; the caller dismisses it after a moment.
 */
public class PlanReleaseSuccessDialog extends Dialog {

    public PlanReleaseSuccessDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_plan_release_success);
    }
}
