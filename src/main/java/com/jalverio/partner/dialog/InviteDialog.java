package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.partner.R;
import com.personal.baseutils.utils.Utils;

/**
 * Shown after an invitation has been sent again: says so, and closes on its button.
 */
public class InviteDialog extends Dialog {

    public InviteDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_invite);
        getWindow().setLayout(Utils.getScreenW(context) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.m_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
