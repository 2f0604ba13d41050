/*
 * Bottom sheet of actions for one learning plan. The caller fills projectId, status, month and
 * name through the setters before the user taps. A single onClick serves all four rows. It always
 * dismisses, then builds one Intent carrying projectId and points it at the detail, article-select
 * or doctor-select screen. Cancel returns without starting anything.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.doctorlearn.DoctorSelectActivity;
import com.jalverio.partner.activity.doctorlearn.EssaySelectActivity;
import com.jalverio.partner.activity.doctorlearn.LearnPlanDetailActivity;

/**
 * Bottom sheet of actions on an unpublished learning plan: open it, add articles, add doctors.
 */
public class DialogPlanSelect extends Dialog implements View.OnClickListener {
    private final Context context;
    /**
     * Values are only copied into the Intent at click time. Setters called after show() still take
     * effect, and any left unset are sent as null extras.
     */
    private String projectId, status, month, name;

    public DialogPlanSelect(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_plan_select);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.m_detail_tv).setOnClickListener(this);
        findViewById(R.id.m_essay_tv).setOnClickListener(this);
        findViewById(R.id.m_doctor_tv).setOnClickListener(this);
        findViewById(R.id.m_cancle_tv).setOnClickListener(this);
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // projectId is added before the switch because every destination needs it.
        Intent intent = new Intent();
        intent.putExtra("projectId", projectId);
        switch (v.getId()) {
            case R.id.m_detail_tv:
                intent.setClass(context, LearnPlanDetailActivity.class);
                // Only the detail screen receives status, month and name.
                intent.putExtra("status", status);
                intent.putExtra("month", month);
                intent.putExtra("name", name);
                break;
            case R.id.m_essay_tv:
                intent.setClass(context, EssaySelectActivity.class);
                break;
            case R.id.m_doctor_tv:
                intent.setClass(context, DoctorSelectActivity.class);
                break;
            default:
                // The cancel row, or any other id, ends here after the dismissal without starting
                // an activity.
                return;
        }
        context.startActivity(intent);
    }
}
