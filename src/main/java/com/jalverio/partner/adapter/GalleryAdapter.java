/*
 * Cells show each Integer as text and colour one of them as selected by comparing the row position
 * with index.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;

import java.util.ArrayList;

/**
 * Gallery cells showing their numbers; the cell at index is drawn in the theme colour.
 */
public class GalleryAdapter extends ListBaseAdapter<Integer> {
    /**
     * Selected position. It defaults to 0, so the first cell is highlighted until setIndex is
     * called.
     */
    private int index;

    public GalleryAdapter(Context context, ArrayList<Integer> items) {
        super(context);
        this.items = items;
    }

    /**
     * Does not redraw; callers must call notifyDataSetChanged for the new highlight to appear.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lable, parent, false);
        }
        TextView text = (TextView) convertView;
        // String.valueOf is needed because setText with an int would look up a string resource by
        // that id.
        text.setText(String.valueOf(items.get(position)));
        text.setTextColor(context.getResources().getColor(position == index ? R.color.themecolor : R.color.title_color));
        return convertView;
    }
}
