package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.partner.R;

/**
 * The patient's disease names, one per cell.
 */
public class DetailDiseaseAdapter extends BaseAdapter {
    private Context context;
    private String[] names;

    public DetailDiseaseAdapter(Context context) {
        this.context = context;
    }

    public void setHashMap(String[] names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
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
        ((TextView) convertView).setText(names[position]);
        return convertView;
    }
}
