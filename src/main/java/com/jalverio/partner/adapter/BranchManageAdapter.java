package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.DoctorInfo;

import java.util.List;

/**
 * Department rows by name; the list behind it carries deptId/deptName per department.
 */
public class BranchManageAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorInfo> doctorInfos;

    public BranchManageAdapter(Context context) {
        this.context = context;
    }

    public void setDoctorInfos(List<DoctorInfo> doctorInfos) {
        this.doctorInfos = doctorInfos;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_branch_manage, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(doctorInfos.get(position).deptName);
        return convertView;
    }
}
