/*
 * Lists departments by name only, with no holder and no click handling.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.DoctorInfo;

import java.util.List;

/**
 * Department rows by name; the list behind it carries deptId/deptName per department.
 */
public class BranchManageAdapter extends ListBaseAdapter<DoctorInfo> {

    public BranchManageAdapter(Context context) {
        super(context);
    }

    public void setDoctorInfos(List<DoctorInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_branch_manage, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).deptName);
        return convertView;
    }
}
