/*
 * Shows a list of PlanDoctorInfo records as rows with a doctor's photo, name, hospital, total time
 * in minutes and course count. setDoctorInfos replaces the list without notifying the widget.
 * getView reuses rows through a ViewHolder kept in the row's tag. The photo URL is stored as a
 * keyed tag on the image view, so an unchanged image is not loaded again when its row is redrawn.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.PlanDoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class DoctorPlanJoinAdapter extends BaseAdapter {

    private Context context;
    private List<PlanDoctorInfo> doctorInfos;

    public void setDoctorInfos(List<PlanDoctorInfo> doctorInfos) {
        this.doctorInfos = doctorInfos;
    }

    public DoctorPlanJoinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the widget asks for no items before data is set.
        return doctorInfos == null ? 0 : doctorInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_plan_join, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The R.id.icon tag holds the URL last loaded into this image view; on a new row the tag
        // is null, equals returns false and the image loads, while an equal URL skips the reload.
        if (!doctorInfos.get(position).photourl.equals(holder.icon.getTag(R.id.icon))) {
            Utils.LoadPicUrl(context, doctorInfos.get(position).photourl, holder.icon, "", "head");
            holder.icon.setTag(R.id.icon, doctorInfos.get(position).photourl);
        }
        holder.name.setText(doctorInfos.get(position).userName);
        holder.hospital.setText(doctorInfos.get(position).hospitalName);
        // secondsSum is a count of seconds held as text; dividing by 60 and rounding up turns "61"
        // into 2 minutes and "120" into 2. A null or empty value shows 0, and text that is not
        // numeric makes parseDouble throw.
        if (!TextUtils.isEmpty(doctorInfos.get(position).secondsSum)) {
            holder.timeLength.setText("总时长：" + (int) Math.ceil(Double.parseDouble(doctorInfos.get(position).secondsSum) / 60) + "分钟");
        } else {
            holder.timeLength.setText("总时长：0分钟");
        }

        // articleSum is shown as given, with no check for null or empty.
        holder.number.setText("课程数：" + doctorInfos.get(position).articleSum + "门");
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time_length)
        TextView timeLength;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.hospital)
        TextView hospital;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
