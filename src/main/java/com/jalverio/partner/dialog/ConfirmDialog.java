/*
 * Centered prompt with an optional caption, a message and up to two buttons. The caption, both
 * buttons and the divider between the buttons start hidden, and each setter reveals its part.
 * setButton is shared by both buttons: it shows the button, shows the divider only when both
 * buttons are visible, and binds a click that dismisses before running the caller's listener.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.utils.Utils;

/**
 * 提示框: an optional caption, a message and up to two buttons. A button closes the dialog and then
 * runs its listener; a button that was never set stays hidden.
 */
public class ConfirmDialog extends Dialog {
    private TextView captionTv, messageTv, positiveTv, negativeTv;
    private View lineView;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_confirm);
        // The width is 60 less than the screen width Utils reports, which leaves a margin around
        // the dialog.
        getWindow().setLayout(Utils.getScreenW(context) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        captionTv = (TextView) findViewById(R.id.m_caption_tv);
        messageTv = (TextView) findViewById(R.id.m_message_tv);
        positiveTv = (TextView) findViewById(R.id.m_positive_tv);
        negativeTv = (TextView) findViewById(R.id.m_negative_tv);
        lineView = findViewById(R.id.m_button_line);
    }

    public void setCaption(String caption) {
        captionTv.setText(caption);
        // The caption is shown only after this is called, so a dialog without a caption has no
        // empty caption row.
        captionTv.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveTv, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeTv, text, listener);
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // This runs after the button above is made visible. The divider therefore appears only
        // once the second button is set. Setting just one button keeps it GONE.
        lineView.setVisibility(positiveTv.getVisibility() == View.VISIBLE && negativeTv.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack on this one. A null listener simply closes the
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
