/*
 * A dialog that shows an update description with an upgrade button and, unless the update is
 * forced, a cancel button. The setters only store values. onCreate reads desc and isForceUpdate
 * once, when the dialog is first created, so they must be set before show. Either button calls
 * OnChooseUpdateListenner and then dismisses the dialog.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.personal.baseutils.utils.Utils;

/**
 * 更新对话框
 */
public class ShowUpdateDialog extends Dialog {

    String desc;
    boolean isForceUpdate = false;
    @BindView(R.id.m_desc_tv)
    TextView mDescTv;
    @BindView(R.id.m_cancle_tv)
    TextView mCancleTv;
    @BindView(R.id.m_line_view)
    View line;
    @BindView(R.id.m_upgrade_tv)
    TextView mUpgradeTv;
    Context context;
    OnChooseUpdateListenner onChooseUpdateListenner;

    public ShowUpdateDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOnChooseUpdateListenner(OnChooseUpdateListenner onChooseUpdateListenner) {
        this.onChooseUpdateListenner = onChooseUpdateListenner;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_update);
        // The width is 60 less than Utils.getScreenW, which leaves a margin, and the height wraps
        // the content.
        getWindow().setLayout(Utils.getScreenW(context) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        // A forced update hides the cancel button and its divider, so upgrade is the only button
        // left.
        if (isForceUpdate) {
            mCancleTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            mCancleTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        mDescTv.setText(desc);
    }

    @OnClick({R.id.m_cancle_tv, R.id.m_upgrade_tv})
    public void onViewClicked(View view) {
        // This assumes a listener was set; a click with none set throws NullPointerException
        // before dismiss runs.
        switch (view.getId()) {
            case R.id.m_cancle_tv:
                onChooseUpdateListenner.unChooseUpdate();
                dismiss();
                break;
            case R.id.m_upgrade_tv:
                onChooseUpdateListenner.chooseUpdate();
                dismiss();
                break;
        }
    }

    /**
     * chooseUpdate follows a tap on upgrade, and unChooseUpdate follows a tap on cancel.
     */
    public interface OnChooseUpdateListenner {
        void unChooseUpdate();

        void chooseUpdate();
    }
}
