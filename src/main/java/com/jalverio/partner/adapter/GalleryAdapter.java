package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalverio.partner.R;

import java.util.ArrayList;

/**
 * Gallery cells showing their numbers; the cell at index is drawn in the theme colour.
 */
public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> list;
    private int index;

    public GalleryAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
        TextView text = (TextView) convertView;
        text.setText(String.valueOf(list.get(position)));
        text.setTextColor(context.getResources().getColor(position == index ? R.color.themecolor : R.color.title_color));
        return convertView;
    }
}
