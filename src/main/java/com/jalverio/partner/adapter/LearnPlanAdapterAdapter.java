/*
 * Backs a list of learn projects: each row shows a picture, name, doctor count and article count.
 * For any project whose status is not "1" it also offers a select button that opens
 * DialogPlanSelect and an add button that, after confirmation, posts the project id to the
 * status-update endpoint. Whatever the request outcome, handler receives message 1 two seconds
 * later; it dismisses the success dialog if one exists and posts a PlanRefresh RefreshEvent on the
 * EventBus. setProjectInfos only swaps the reference, so telling the list to redraw is left to the
 * caller.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.DialogPlanSelect;
import com.jalverio.partner.dialog.PlanReleaseSuccessDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LearnProjectInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LearnPlanAdapterAdapter extends BaseAdapter {

    /**
     * Null until setProjectInfos is called; getCount reports zero rows for null.
     */
    private List<LearnProjectInfo> projectInfos;
    /**
     * Keeps the latest success dialog so the delayed handler message can dismiss it; each
     * successful update overwrites it.
     */
    private PlanReleaseSuccessDialog dialog;
    private Context context;

    /**
     * Passed unchanged to every DialogPlanSelect opened from a row.
     */
    private String month;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setProjectInfos(List<LearnProjectInfo> projectInfos) {
        this.projectInfos = projectInfos;
    }

    public LearnPlanAdapterAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return projectInfos == null ? 0 : projectInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return projectInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled: a row is inflated only when none is offered for reuse, and the holder
        // rides in the view's tag so reused rows skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_adapter_learn_plan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Utils.LoadPicUrl(context, projectInfos.get(position).projectPic, holder.logo, "", "head");
        holder.title.setText(projectInfos.get(position).projectName);
        holder.doctorNumber.setText(projectInfos.get(position).doctorCount + "个医生");
        holder.number.setText(projectInfos.get(position).articleCount + "篇文章");

        // Listeners are set again on every getView call, replacing those of a recycled row, so a
        // click always uses the position the row now shows.
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPlanSelect select = new DialogPlanSelect(context);
                select.setProjectId(projectInfos.get(position).projectId);
                select.setStatus(projectInfos.get(position).status);
                select.setMonth(month);
                select.setName(projectInfos.get(position).projectName);
                select.show();
            }
        });

        // Status "1" hides all three action views; any other value, null included, shows them.
        // Both branches set visibility explicitly because a recycled row may carry the other
        // state.
        if (projectInfos.get(position).status != null && projectInfos.get(position).status.equals("1")) {
            holder.select.setVisibility(View.GONE);
            holder.add.setVisibility(View.GONE);
            holder.planUnadd.setVisibility(View.GONE);
        } else {
            holder.select.setVisibility(View.VISIBLE);
            holder.add.setVisibility(View.VISIBLE);
            holder.planUnadd.setVisibility(View.VISIBLE);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage("是否确定发布该计划？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button sends the request, so cancelling leaves the
                        // project's status untouched.
                        upDateProject(projectInfos.get(position).projectId);
                    }
                });
                dialog.show();

            }
        });
        return convertView;
    }

    /**
     * Posts projectId, plus userId when one is stored, to the status-update endpoint; every
     * callback branch ends by scheduling the refresh message.
     */
    private void upDateProject(String projectId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        // With no stored user id the userId part is left out entirely rather than sent empty.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.updateLearnProjectStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A new dialog on each success; overwriting the field means the handler dismisses
                // only the most recent one.
                dialog = new PlanReleaseSuccessDialog(context);
                dialog.show();
                // Success, failure and rejection all queue the same message 2000 ms ahead, so the
                // list refreshes in every case; only success shows the dialog first.
                handler.sendEmptyMessageDelayed(1, 2 * 1000);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(context, errorCode + "", msg);
                handler.sendEmptyMessageDelayed(1, 2 * 1000);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context, code, msg);
                handler.sendEmptyMessageDelayed(1, 2 * 1000);
            }
        });
    }

    // Closes the success dialog and asks the plan list to refresh
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; dialog is still null when no request has succeeded yet,
            // hence the check before dismissing.
            if (msg.what == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                EventBus.getDefault().post(new RefreshEvent("PlanRefresh"));
            }
        }
    };


    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife.bind fills its fields
     * from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.add)
        Button add;
        @BindView(R.id.plan_unadd)
        ImageView planUnadd;
        @BindView(R.id.doctor_number)
        TextView doctorNumber;
        @BindView(R.id.number)
        TextView number;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
