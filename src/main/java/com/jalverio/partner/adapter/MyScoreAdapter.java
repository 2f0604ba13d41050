/*
 * Fills score change rows using the billing detail layout, so the points go into the money field.
 * The list is set by setScoreInfos, and each getView copies three MyScoreInfo strings as they are.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.MyScoreInfo;

import java.util.List;

/**
 * Score log rows: what the change was for, when, and the points (in the billing row layout).
 */
public class MyScoreAdapter extends ListBaseAdapter<MyScoreInfo> {

    public MyScoreAdapter(Context context) {
        super(context);
    }

    public void setScoreInfos(List<MyScoreInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billing_detail, null);
        }
        // No formatting is applied: scoreChange and timeCreate appear exactly as delivered, and a
        // null value shows as empty text.
        MyScoreInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.m_tip_tv)).setText(info.changeDesc);
        ((TextView) convertView.findViewById(R.id.m_time_tv)).setText(info.timeCreate);
        ((TextView) convertView.findViewById(R.id.m_money_tv)).setText(info.scoreChange);
        return convertView;
    }
}
