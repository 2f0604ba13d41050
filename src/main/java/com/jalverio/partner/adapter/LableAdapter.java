/*
 * Each cell is the layout's root TextView, filled with one ProfitInfo's serviceName.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProfitInfo;

import java.util.List;

/**
 * The company's service labels, one serviceName per cell. setItems redraws by itself, since the
 * screen does not call notifyDataSetChanged.
 */
public class LableAdapter extends ListBaseAdapter<ProfitInfo> {

    public LableAdapter(Context context) {
        super(context);
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
        // Passing null clears all cells, because getCount then returns 0.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attach false gives the cell the container's layout
            // params. The cast below needs the layout root to be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lable, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).serviceName);
        return convertView;
    }
}
