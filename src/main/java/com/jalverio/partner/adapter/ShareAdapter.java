/*
 * Grid adapter for share targets built directly on BaseAdapter. The count and items come from
 * labels, and each cell takes the icon and label at the same index.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;

/**
 * Share targets: icon over label. labels and icons are parallel arrays, one cell per entry.
 */
public class ShareAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    private int[] icons;

    public ShareAdapter(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count follows labels alone, so icons must be at least as long. A shorter icons array
        // throws ArrayIndexOutOfBoundsException when the missing cell is drawn.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the entries have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tool, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.name)).setText(labels[position]);
        return convertView;
    }
}
