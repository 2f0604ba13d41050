/*
 * Shows a themed dialog with a title and two answer buttons. The go button reports through
 * OnAddressListener, and both buttons close the dialog. Touches the dialog receives outside its
 * views also close it. Values set before showing are applied in onCreate, where the views are
 * bound and wired.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;

public class BespeakAnswerDialog extends Dialog implements View.OnClickListener {
    String title;
    String content;
    String id;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_answer_Later)
    TextView tv_answer_Later;
    @BindView(R.id.tv_answer_Go)
    TextView tv_answer_Go;

    Context context;
    String url;

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    private OnAddressListener onAddressListener;

    public BespeakAnswerDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setTitle(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bespeak_answer);
        // Binding has to follow setContentView so the ids exist in the window; initView then
        // relies on the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tv_answer_Later.setOnClickListener(this);
        tv_answer_Go.setOnClickListener(this);
        // With a null title the layout's own text stays in place.
        if (title != null) {
            tv_title.setText(title);
        }


    }


    @Override
    public void onClick(View view) {
        if (view == tv_answer_Go) {
            // The listener is called without a null check, so it must be set before the go button
            // can be clicked.
            onAddressListener.onClick();
        } else {
            dismiss();
        }

        dismiss();
    }


    public interface OnAddressListener {
        void onClick();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning true marks the event as handled, so a touch that reaches the dialog rather
        // than one of its views closes it.
        dismiss();
        return true;
    }
}
