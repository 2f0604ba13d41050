package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.WaitSomethingInfo;

import java.util.ArrayList;

/**
 * One page of to-do entries, one line of text each.
 */
public class TodoSomethingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<WaitSomethingInfo> arrayList;

    public TodoSomethingAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<WaitSomethingInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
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
        ((TextView) convertView.findViewById(R.id.name)).setText(arrayList.get(position).content);
        return convertView;
    }
}
