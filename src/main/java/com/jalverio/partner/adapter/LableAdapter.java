package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProfitInfo;

import java.util.List;

/**
 * The company's service labels, one serviceName per cell. setItems redraws by itself, since the
 * screen does not call notifyDataSetChanged.
 */
public class LableAdapter extends BaseAdapter {
    private Context context;
    private List<ProfitInfo> items;

    public LableAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lable, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).serviceName);
        return convertView;
    }
}
