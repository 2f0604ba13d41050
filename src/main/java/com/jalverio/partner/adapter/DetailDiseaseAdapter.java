/*
 * Wraps a String array as the item list and shows each name in a single text cell.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;

import java.util.Arrays;

/**
 * The patient's disease names, one per cell.
 */
public class DetailDiseaseAdapter extends ListBaseAdapter<String> {

    public DetailDiseaseAdapter(Context context) {
        super(context);
    }

    public void setHashMap(String[] names) {
        // Arrays.asList gives a fixed-size list backed by the array, so names must not be null,
        // and later writes to the array's elements show on the next redraw.
        this.items = Arrays.asList(names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lable, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
