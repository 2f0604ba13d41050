package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.MyScoreInfo;

import java.util.List;

/**
 * Score log rows: what the change was for, when, and the points (in the billing row layout).
 */
public class MyScoreAdapter extends BaseAdapter {
    private Context context;
    private List<MyScoreInfo> scoreInfos;

    public MyScoreAdapter(Context context) {
        this.context = context;
    }

    public void setScoreInfos(List<MyScoreInfo> scoreInfos) {
        this.scoreInfos = scoreInfos;
    }

    @Override
    public int getCount() {
        return scoreInfos == null ? 0 : scoreInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return scoreInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billing_detail, null);
        }
        MyScoreInfo info = scoreInfos.get(position);
        ((TextView) convertView.findViewById(R.id.m_tip_tv)).setText(info.changeDesc);
        ((TextView) convertView.findViewById(R.id.m_time_tv)).setText(info.timeCreate);
        ((TextView) convertView.findViewById(R.id.m_money_tv)).setText(info.scoreChange);
        return convertView;
    }
}
